/*
 * Shows one interaction list chosen by the "type" argument, which selects the URL, the JSON array
 * key, the adapter and the row-click behaviour. Three spinners each begin with a "全选" (all) entry
 * at index 0. doSearch turns their selections into a query suffix in paramsStr, which getUrl
 * appends once addParams is set, and then starts the list refresh. The create button opens the
 * letter form for a logged-in user and otherwise offers to open the login screen.
 */
package com.fenvovan.luangov.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.activities.InterLetterDetailActivity;
import com.fenvovan.luangov.activities.InterOnlineDetailActivity;
import com.fenvovan.luangov.activities.InterOnlinePicDetailActivity;
import com.fenvovan.luangov.activities.InteractionDetailActivity;
import com.fenvovan.luangov.activities.LoginOrRegisterActivity;
import com.fenvovan.luangov.activities.SupervisionCreateActivity;
import com.fenvovan.luangov.adapter.InterCollListAdapter;
import com.fenvovan.luangov.adapter.InterDefaultAdapter;
import com.fenvovan.luangov.adapter.InterOnlineAdapter;
import com.fenvovan.luangov.adapter.InteractionListAdapter;
import com.fenvovan.luangov.application.CustomApplication;
import com.fenvovan.luangov.bases.BaseContentListFragment;
import com.fenvovan.luangov.model.BranchModel;
import com.fenvovan.luangov.model.MsgType;
import com.fenvovan.luangov.model.User;
import com.fenvovan.luangov.utils.Config;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.BindView;

/**
 * 互动交流界面 - 通用模板
 * 
 */
public class InterDefaultFragment extends BaseContentListFragment {
	private int type;
	@BindView(id = R.id.department_layout)
	private LinearLayout department_layout;
	@BindView(id = R.id.department_layout2)
	private LinearLayout department_layout2;
	@BindView(id = R.id.search, click = true)
	private TextView search;
	@BindView(id = R.id.create, click = true)
	private TextView create;
	@BindView(id = R.id.list_view)
	private PullToRefreshListView listView;
	@BindView(id = R.id.state_spinner)
	private MaterialSpinner state_spinner;
	@BindView(id = R.id.type_spinner)
	private MaterialSpinner type_spinner;
	@BindView(id = R.id.department_spinner)
	private MaterialSpinner department_spinner;
	private ArrayList<BranchModel> branch = new ArrayList<BranchModel>();
	private ArrayList<MsgType> msgTypes = new ArrayList<MsgType>();
	private ArrayList<String> branch_name = new ArrayList<String>();
	private ArrayList<String> branch_ids = new ArrayList<String>();
	private ArrayList<String> msgTypeNames = new ArrayList<String>();
	private ArrayList<String> msgTypeIds = new ArrayList<String>();
	private ArrayList<String> threadStatus = new ArrayList<String>();
	private String paramsStr;
	private boolean addParams = false;
	private CustomApplication app;
	private User user;
	private String create_id;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_inter_default, container,
				false);
	}

	// 初始化各种数据
	protected void initData() {
		// type is read before super.initData() so base-class setup sees it. The -1 default is not
		// a valid index into Config.INTERACTION_URLS.
		type = getArguments().getInt("type", -1);
		super.initData();
		app = (CustomApplication) acy.getApplication();

		// Only type 0 shows the department and filter layouts, but the spinner lists below are
		// built for every type.
		if (type == 0) {
			department_layout.setVisibility(View.VISIBLE);
			department_layout2.setVisibility(View.VISIBLE);
		} else {
			department_layout.setVisibility(View.GONE);
			department_layout2.setVisibility(View.GONE);
		}

		msgTypes = Config.getMsgType();
		msgTypeNames.clear();
		msgTypeIds.clear();
		for (MsgType type_ : msgTypes) {
			msgTypeNames.add(type_.getTypeName());
			msgTypeIds.add(type_.getTypeId());
		}
		// Inserting "全选" at index 0 shifts msgTypeNames one place ahead of msgTypeIds. This is why
		// doSearch subtracts 1: spinner index 2 maps to msgTypeIds.get(1).
		msgTypeNames.add(0, "全选");

		branch = Config.getBranch();
		branch_name.clear();
		branch_ids.clear();
		for (BranchModel branch_ : branch) {
			branch_name.add(branch_.name);
			branch_ids.add(branch_.object_id);
		}
		// branch_name has the same one-place shift relative to branch_ids.
		branch_name.add(0, "全选");

		threadStatus.clear();
		// Entry 0 of ThreadStatus is replaced by "全选" rather than inserted, so threadStatus keeps
		// the same indices. doSearch sends the selected index itself as process_status.
		for (int i = 0; i < Config.ThreadStatus.length; i++) {
			if (i == 0) {
				threadStatus.add("全选");
			} else {
				threadStatus.add(Config.ThreadStatus[i]);
			}
		}

	}

	protected void initWidget(View parentView) {
		super.initWidget(parentView);

		type_spinner.setItems(msgTypeNames);
		state_spinner.setItems(threadStatus);
		department_spinner.setItems(branch_name);

		type_spinner
				.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {

					@SuppressWarnings("rawtypes")
					@Override
					public void onItemSelected(MaterialSpinner view,
							int position, long id, Object item) {
						// Choosing "全选" shows the spinner's placeholder label instead of the entry
						// text.
						if (position == 0) {
							dealWithZero(view, 0);
						}
					}
				});

		state_spinner
				.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {

					@SuppressWarnings("rawtypes")
					@Override
					public void onItemSelected(MaterialSpinner view,
							int position, long id, Object item) {
						if (position == 0) {
							dealWithZero(view, 1);
						}
					}
				});

		department_spinner
				.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {

					@SuppressWarnings("rawtypes")
					@Override
					public void onItemSelected(MaterialSpinner view,
							int position, long id, Object item) {
						if (position == 0) {
							dealWithZero(view, 2);
						}
					}
				});

		// Every spinner starts at index 0, which doSearch treats as no filter. Only the shown text
		// is replaced by a placeholder label.
		type_spinner.setSelectedIndex(0);
		state_spinner.setSelectedIndex(0);
		department_spinner.setSelectedIndex(0);
		type_spinner.setText("信件类别");
		state_spinner.setText("办理状态");
		department_spinner.setText("所属部门");
	}

	/**
	 * spinnerType 0, 1 and 2 are the type, status and department spinners; any other value changes
	 * nothing.
	 */
	public void dealWithZero(MaterialSpinner view, int spinnerType) {
		switch (spinnerType) {
		case 0:
			view.setText("信件类别");
			break;
		case 1:
			view.setText("办理状态");
			break;
		case 2:
			view.setText("所属部门");
			break;
		}
	}

	@Override
	protected void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			doSearch();
			break;
		case R.id.create:

			// user is re-read on each click so a login made since the last click is seen. If app
			// were null, the previous user value would stay.
			if (app != null) {
				user = app.getCurrentUser();
			}
			// 判断用户是否登录？
			// 登录则直接显示创建信息， 未登录则提示用户先登录
			if (user != null) {
				acy.showActivity(SupervisionCreateActivity.class);
			} else {
				// 创建对话框， 进行问政登录
				new SweetAlertDialog(acy, SweetAlertDialog.WARNING_TYPE)
						.showTitle(false).showContentText(true)
						.showCancelButton(true)
						.setCancelClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(
											SweetAlertDialog sweetAlertDialog) {
										sweetAlertDialog
												.dismissWithAnimation();
									}
								})
						.setContentText("登录后才能进行写信操作，是否确认登录？")
						.setConfirmClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(
											SweetAlertDialog sweetAlertDialog) {
										sweetAlertDialog.dismiss();
										acy.showActivity(LoginOrRegisterActivity.class);
									}
								}).show();
			}
			break;
		}
	}

	/**
	 * 搜索功能操作
	 */
	public void doSearch() {
		// addParams is never set back to false, so every later getUrl call appends paramsStr,
		// which may be an empty string when nothing is chosen.
		addParams = true;
		// 1. 存储三个 spinner 的选择值
		// 2. 刷新数据
		String type = null;
		int state = 0;
		String department = null;

		if (type_spinner.getSelectedIndex() != 0) {
			type = msgTypeIds.get(type_spinner.getSelectedIndex() - 1);
		}
		if (state_spinner.getSelectedIndex() != 0) {
			state = state_spinner.getSelectedIndex();
		}
		if (department_spinner.getSelectedIndex() != 0) {
			department = branch_ids.get(department_spinner.getSelectedIndex() - 1);
		}

		// For example, type index 0, status index 2 and department index 1 give
		// "&process_status=2&branch_id=" followed by branch_ids.get(0).
		paramsStr = appendParams(type, state, department);
		// paramsStr is assigned before the refresh starts so that the refreshed list uses the new
		// filters.
		listView.setRefreshing();
	}

	public String appendParams(String type, int state, String department) {
		StringBuilder stringBuilder = new StringBuilder();
		if (type != null) {
			stringBuilder.append("&question_id=" + type);
		}
		// State 0 means all, so no process_status parameter is added.
		if (state != 0) {
			stringBuilder.append("&process_status=" + state);
		}
		if (department != null) {
			stringBuilder.append("&branch_id=" + department);
		}
		return stringBuilder.toString();
	}

	@Override
	protected String getUrl() {
		// The suffix begins with "&", so it relies on each INTERACTION_URLS entry already carrying
		// a query string.
		return addParams ? (Config.INTERACTION_URLS[type] + paramsStr)
				: (Config.INTERACTION_URLS[type]);
	}

	@Override
	protected void doSucess(String t, ArrayList list) {
		JSONObject jsonObject = JSON.parseObject(t);
		JSONArray contentList;
		// The array key depends on type: "Supervisions" for 0, "Colls" for 1 and "Contents" for
		// every other type.
		if (type == 0) {
			contentList = jsonObject.getJSONArray("Supervisions");
		} else if (type == 1) {
			contentList = jsonObject.getJSONArray("Colls");
		} else {
			contentList = jsonObject.getJSONArray("Contents");
		}

		for (int i = 0; i < contentList.size(); i++) {
			JSONObject item = contentList.getJSONObject(i);
			list.add(item);
		}
	}

	@Override
	protected PullToRefreshListView iniListView() {
		return listView;
	}

	@Override
	protected ArrayAdapter iniAdapter() {
		switch (type) {
		case 0:
			return new InteractionListAdapter(acy, mList);
		case 1:
			return new InterDefaultAdapter(acy, mList);
		case 2:
			return new InterCollListAdapter(acy, mList);
		// Types 3 and above use the online adapter. Its photo and text callbacks open details,
		// which row clicks do not.
		default:
			InterOnlineAdapter onlineAdapter = new InterOnlineAdapter(acy, mList);
			onlineAdapter.setOnlineListener(new InterOnlineAdapter.InterOnlineListener() {
				@Override
				public void viewPhoto(JSONObject item) {
					doViewPhoto(item);
				}

				@Override
				public void viewTxt(JSONObject item) {
					doViewTxt(item);
				}
			});
			return onlineAdapter;
		}
	}

	/**
	 * Both view callbacks pass the item's _id under the key "id".
	 */
	public void doViewPhoto(JSONObject item) {
		Bundle bundle = new Bundle();
		bundle.putString("id", item.getString("_id"));
		acy.showActivity(InterOnlinePicDetailActivity.class, bundle);
	}

	public void doViewTxt(JSONObject item) {
		Bundle bundle = new Bundle();
		bundle.putString("id", item.getString("_id"));
		acy.showActivity(InterOnlineDetailActivity.class, bundle);
	}

	@Override
	protected AdapterView.OnItemClickListener iniOnItemClickListener() {

		return new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Type 0 opens the letter detail by _id, and type 1 opens its link_url. Rows of
				// other types do nothing on click.
				if (type == 0) {
					JSONObject item = (JSONObject) parent
							.getItemAtPosition(position);
					// 互动交流--问政
					Bundle bundle = new Bundle();
					bundle.putString("ContentId", item.getString("_id"));
					acy.showActivity(InterLetterDetailActivity.class, bundle);
				} else if (type == 1) {

					JSONObject item = (JSONObject) parent
							.getItemAtPosition(position);

					Bundle bundle = new Bundle();
					bundle.putString("linkUrl", item.getString("link_url"));
					acy.showActivity(InteractionDetailActivity.class, bundle);
				} else if (type == 3) {

				}
			}
		};
	}
}
