/*
 * Shows the openness directory either for departments or for counties, chosen by the type
 * argument. Department rows come from Config.getBranch at once, while the county list starts empty
 * and is filled by an HTTP request. Both are shown by one PublicDirAdapter that is told which mode
 * it is in. Each row's guide, directory and annual report actions go through one listener:
 * department actions open native detail or list screens keyed by the branch's object id, and
 * county actions open a web page at a URL stored on the county model.
 */
package com.fenvovan.luangov.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.activities.ContentWebDetailActivity;
import com.fenvovan.luangov.activities.PublicDetailActivity;
import com.fenvovan.luangov.activities.PublicListActivity;
import com.fenvovan.luangov.adapter.PublicDirAdapter;
import com.fenvovan.luangov.model.BranchModel;
import com.fenvovan.luangov.model.CountryModel;
import com.fenvovan.luangov.utils.Config;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.KJFragment;

public class PublicDirFragment extends KJFragment {
	private KJActivity aty;

	private boolean isDepartment;

	private List<BranchModel> branches;

	/**
	 * Shared by reference with the adapter in county mode, which is why the request refills this
	 * list instead of replacing it.
	 */
	private List<CountryModel> countryModels = new ArrayList<CountryModel>();

	private PublicDirAdapter adapter;

	private PublicDirAdapter.PublicDirListener listener;

	@BindView(id = R.id.list_view)
	private PullToRefreshListView list_view;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_public_dir, container, false);
	}

	@Override
	protected void initData() {
		super.initData();
		aty = (KJActivity) getActivity();
		// A missing type defaults to 0, so department mode is the fallback.
		if (getArguments().getInt("type", 0) == 0) {
			isDepartment = true;
		} else {
			isDepartment = false;
		}
		if (isDepartment) {
			branches = Config.getBranch();
			adapter = new PublicDirAdapter(aty, branches);
		} else {
			adapter = new PublicDirAdapter(aty, countryModels);
			getCountryBranchData();
		}
		adapter.isDepartment(isDepartment);
		// Must run before setDirListener, otherwise the adapter would receive a null listener.
		iniPubListener();
		adapter.setDirListener(listener);
		list_view.setAdapter(adapter);
	}

	public void getCountryBranchData() {
		String url = "http://gov-app.example/Api/OpennessContentCounty?type=county";
		new KJHttp.Builder().url(url).callback(new HttpCallBack() {
			@Override
			public void onSuccess(String t) {
				// Cleared first so that a repeated request does not duplicate counties;
				// notifyDataSetChanged then redraws the rows from the refilled list.
				countryModels.clear();
				JSONObject json = JSON.parseObject(t);
				JSONArray array = json.getJSONArray("County");
				for (int i = 0; i < array.size(); i++) {
					CountryModel countryModel = array.getObject(i, CountryModel.class);
					countryModels.add(countryModel);
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				// On failure nothing is added, so the county list stays as it was, which is empty
				// on the first load.
				super.onFailure(errorNo, strMsg);
			}

		}).request();
	}

	public void iniPubListener() {
		listener = new PublicDirAdapter.PublicDirListener() {
			@Override
			public void getGuide(BranchModel item) {
				Bundle b = new Bundle();
				// The three department actions differ only in the type value and title sent with
				// the branch's object id. The guide goes to a detail screen, and the other two go
				// to a list screen filtered by department.
				b.putString("type", "opennessGuide");
				b.putString("id", item.getObject_id());
				aty.showActivity(PublicDetailActivity.class, b);
			}

			@Override
			public void getDirectory(BranchModel item) {
				Bundle b = new Bundle();
				b.putString("type", "opennessContent");
				b.putString("title", "目录列表");
				b.putString("department", item.getObject_id());
				aty.showActivity(PublicListActivity.class, b);
			}

			@Override
			public void getYearReport(BranchModel item) {
				Bundle b = new Bundle();
				b.putString("type", "opennessAnnualReport");
				b.putString("title", "年报列表");
				b.putString("department", item.getObject_id());
				aty.showActivity(PublicListActivity.class, b);
			}

			@Override
			public void getGuide(CountryModel item) {
				Bundle b = new Bundle();
				// isUrl set to true, with linkUrl, carries the county's stored address to the web
				// detail screen; the other two county actions do the same with their own URLs.
				b.putBoolean("isUrl", true);
				b.putString("linkUrl", item.getGuidUrl());
				aty.showActivity(ContentWebDetailActivity.class, b);
			}

			@Override
			public void getDirectory(CountryModel item) {
				Bundle b = new Bundle();
				b.putBoolean("isUrl", true);
				b.putString("linkUrl", item.getMenuUrl());
				aty.showActivity(ContentWebDetailActivity.class, b);
			}

			@Override
			public void getYearReport(CountryModel item) {
				Bundle b = new Bundle();
				b.putBoolean("isUrl", true);
				b.putString("linkUrl", item.getYearUrl());
				aty.showActivity(ContentWebDetailActivity.class, b);
			}

		};
	}
}
