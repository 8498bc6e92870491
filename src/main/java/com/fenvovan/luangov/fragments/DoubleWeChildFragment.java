/*
 * Lists WeChat or Weibo accounts in a paged, pull-to-refresh grid, with the kind chosen by the
 * "isWeChat" argument. A spinner picks one of two categories, and its index selects urlPart from
 * Config.WeChats or Config.WeBos. load fetches one page, and dealResult either replaces mList or
 * appends to it, depending on isInitial. A DynamicBox overlay shows loading, error and empty
 * states. A WeChat tile can be long-pressed to save its picture. A tap opens the picture pager for
 * WeChat or the item's link for Weibo.
 */
package com.fenvovan.luangov.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.activities.ContentWebDetailActivity;
import com.fenvovan.luangov.activities.WeChatPicDetailActivity;
import com.fenvovan.luangov.adapter.DoubleWeAdapter;
import com.fenvovan.luangov.model.WeModel;
import com.fenvovan.luangov.utils.Config;
import com.fenvovan.luangov.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.dynamicbox.DynamicBox;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.KJFragment;

public class DoubleWeChildFragment extends KJFragment {

	private KJActivity aty;

	@BindView(id = R.id.type_spinner)
	private MaterialSpinner type_spinner;

	@BindView(click = true, id = R.id.gridView)
	private PullToRefreshGridView gridView;

	@BindView(click = true, id = R.id.search)
	private TextView search;
	
	private DoubleWeAdapter gridAdapter;
	
	private int type;
	
	private boolean isWeChat = true;
	
	/**
	 * The same list instance is passed to DoubleWeAdapter. It must be changed in place and never
	 * reassigned, or the grid stops reflecting new data.
	 */
	private ArrayList<WeModel> mList = new ArrayList<WeModel>();
	
	private DynamicBox box;
	
	private String[] typeNamesWeChat = { "市县区微信", "部门微信"};
	private String[] typeNamesWeBo = { "市县区微博", "部门微博"};
	private String urlPart;
	
	private int currentType;
	/**
	 * When true, the next result replaces mList. When false, the result is appended as a further
	 * page. Each load trigger sets it first.
	 */
	private boolean isInitial = true;
	
	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		return inflater.inflate(R.layout.fragment_double_we, container, false);
	}
	
	@Override
	protected void initData() {
		super.initData();
		this.aty = (KJActivity) getActivity();
		this.type = getArguments().getInt("type", type);
		this.isWeChat = getArguments().getBoolean("isWeChat");
		getURLPart();
	}
	
	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		
		box = new DynamicBox(aty, gridView);
		View emptyCollectionView = aty.getLayoutInflater().inflate(R.layout.empty_data, null, false);
		box.addCustomView(emptyCollectionView, "empty");

		box.showLoadingLayout();
		// Tapping the error or empty overlay reloads from page 1 and replaces the list.
		box.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				box.showLoadingLayout();
				isInitial = true;
        		load(1);
			}
		});
		
		// The adapter must exist before setAdapter and before setLongClickListener below.
		iniGridData();
		gridView.setAdapter(gridAdapter);
		gridView.setScrollingWhileRefreshingEnabled(false);
		gridView.setMode(PullToRefreshBase.Mode.BOTH);

		gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// Update the LastUpdatedLabel
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				isInitial = true;
				gridView.setMode(PullToRefreshBase.Mode.BOTH);
				load(1);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				isInitial = false;
				// Pages are assumed to hold 20 items. With 40 items loaded, the next request is
				// page 40/20+1 = 3.
				load((mList.size() / 20) + 1);
			}
		});
		
		// WeChat taps and long-presses go through the adapter's own listener. Weibo uses the
		// grid's item click instead.
		if(isWeChat){
			gridAdapter.setLongClickListener(new DoubleWeAdapter.ClickListener(){

				@Override
				public void longClickListener(final WeModel weModel) {
					new SweetAlertDialog(aty, SweetAlertDialog.WARNING_TYPE).showTitle(true)
							.setTitleText("是否确认保存二维码?").showCancelButton(true).showConfirmButton(true)
							.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sweetAlertDialog) {
									sweetAlertDialog.dismissWithAnimation();
								}
							}).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

								@Override
								public void onClick(SweetAlertDialog sweetAlertDialog) {
									sweetAlertDialog.dismiss();
									savePic(weModel);
								}
							}).show();
					
				}

				@Override
				public void itemClickListener(WeModel weModel, int position) {
					doItemClick(weModel, position);
				}
				
			});
		}else{
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
					WeModel item = (WeModel) parent.getItemAtPosition(position);
					doItemClick(item, position);
				}
			});
		}
		load(1);
    	
	}

/**
 * Loads the item's thumbnail as a center-cropped 500x500 bitmap and, once it is ready, passes it
 * to Utils.saveImageToGallery. Nothing is saved if the load fails.
 */
public void savePic(WeModel item){
	
	Glide.with(aty)
    .load(item.getThumb_name()).asBitmap()
    .centerCrop()
    .into(new SimpleTarget<Bitmap>(500,500) {
        @Override
		public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        	Utils.saveImageToGallery(aty, resource);
        }
	});
}
	
	/**
	 * Resets the spinner to the first category and points urlPart at the first entry of the
	 * matching Config array. This keeps currentType and urlPart in step.
	 */
	public void getURLPart(){
		if(isWeChat){
			type_spinner.setItems(typeNamesWeChat);
			urlPart = Config.WeChats[0];
		}else{
			type_spinner.setItems(typeNamesWeBo);
			urlPart = Config.WeBos[0];
		}
		type_spinner.setSelectedIndex(0);
		currentType = 0;
	}
	
	/**
	 * The page number is appended as a query parameter after urlPart, so urlPart is expected to
	 * already contain a query string.
	 */
	public void load(int page){
		StringBuilder sburl = new StringBuilder();
		sburl.append("http://gov-portal.example/Api/").append(urlPart).append("&page=")
				.append(page);
		String url = sburl.toString();
		new KJHttp.Builder().url(url).callback(new HttpCallBack() {
			@Override
			public void onSuccess(String t) {
				box.hideAll();
				dealResult(t);
			}
			@Override
			public void onFailure(int errorNo, String strMsg) {
				// A failed request turns off pull-up paging, ends any refresh animation and shows
				// the error overlay. The overlay's click listener then retries page 1.
				gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				gridView.onRefreshComplete();
				box.showExceptionLayout();
			}
		}).request();
	}
	
	private void dealResult(String t) {
		// Expects a JSON object whose "Contents" array holds WeModel records.
		JSONArray array = JSON.parseObject(t)
				.getJSONArray("Contents");
		List<WeModel> ts = new ArrayList<WeModel>();
		for (int i = 0; i < array.size(); i++) {
			ts.add(array.getObject(i, WeModel.class));
		}
		gridView.onRefreshComplete();
		// A page with fewer than 20 items is taken as the last one, so pull-up is disabled. A full
		// page of 20 re-enables both directions.
		if (ts.size() < 20) {
			gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			gridView.setMode(PullToRefreshBase.Mode.BOTH);
		}
		if (isInitial) {
			mList.clear();
		}
		mList.addAll(ts);
		gridAdapter.notifyDataSetChanged();
		// The empty overlay appears only when nothing is loaded at all. An empty later page leaves
		// the existing items shown.
		if(mList.isEmpty()){
			box.showCustomView("empty");
		}
	}
	
	public void iniGridData(){
	  gridAdapter = new DoubleWeAdapter(aty, mList);
   
	}	
	
/**
 * WeChat opens the picture detail with the tapped position and the loaded type (currentType). Weibo opens the
 * item's link_url in the web detail screen.
 */
public void doItemClick(WeModel item, int position){
	if(isWeChat){
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putInt("type", currentType);
		aty.showActivity(WeChatPicDetailActivity.class, bundle);
		
	}else{
    	Bundle bundle = new Bundle();
 	    bundle.putBoolean("isUrl", true);
 	    bundle.putString("linkUrl", item.getLink_url());
 	    aty.showActivity(ContentWebDetailActivity.class, bundle);
	}
}
    
	@Override
	protected void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			// Reloads only when the spinner index differs from the loaded category. Picking the
			// same category again does nothing. The index addresses Config.WeChats or
			// Config.WeBos, so each array needs an entry for every spinner item.
			if(currentType != type_spinner.getSelectedIndex()){
				currentType = type_spinner.getSelectedIndex();
				isInitial = true;
				if(isWeChat){
					urlPart = Config.WeChats[currentType];
					load(1);
				}else{
					urlPart = Config.WeBos[currentType];
					load(1);
				}
			}
			break;
		}
	}

	
	
}
