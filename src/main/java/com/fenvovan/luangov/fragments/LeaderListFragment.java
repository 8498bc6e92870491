/*
 * Lists the leaders of one category, chosen by the type argument, in a pull-to-refresh list. The
 * category index selects an entry of Config.LeaderTypes for the request, and the Leads array of
 * the response fills the list. Taps are handled by the adapter's own callback rather than by a
 * list item listener.
 */
package com.fenvovan.luangov.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.activities.LeaderDetialActivity;
import com.fenvovan.luangov.adapter.LeaderListAdapter;
import com.fenvovan.luangov.bases.BaseContentListFragment;
import com.fenvovan.luangov.utils.Config;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.BindView;

public class LeaderListFragment extends BaseContentListFragment {

	@BindView(id = R.id.list_view)
	private PullToRefreshListView list_view;

	private int type;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_leader_list, container, false);
	}

	@Override
	protected void initData() {
		// Read before super.initData(), so type is already set when the base class runs; a missing
		// value defaults to index 0.
		type = getArguments().getInt("type", 0);
		super.initData();
	}

	@Override
	protected String getUrl() {
		return "leader?type=" + Config.LeaderTypes[type];
	}

	@Override
	protected void doSucess(String t, ArrayList mList) {
		JSONObject json = JSON.parseObject(t);
		JSONArray array = json.getJSONArray("Leads");
		for (int i = 0; i < array.size(); i++) {
			JSONObject item = array.getJSONObject(i);
			mList.add(item);
		}
	}

	@Override
	protected PullToRefreshListView iniListView() {
		return list_view;
	}

	@Override
	protected ArrayAdapter iniAdapter() {
		LeaderListAdapter adapter = new LeaderListAdapter(acy, mList);
		// The adapter reports a click with the row's JSON, and its _id is passed on as leaderId to
		// the detail screen.
		adapter.setItemClickeListener(new LeaderListAdapter.ItemClickListener() {

			@Override
			public void itemClicked(JSONObject json) {
				Bundle b = new Bundle();
				b.putString("leaderId", json.getString("_id"));
				acy.showActivity(LeaderDetialActivity.class, b);
			}
		});
		return adapter;
	}

	@Override
	protected AdapterView.OnItemClickListener iniOnItemClickListener() {
		// Null because row clicks come through the adapter listener set in iniAdapter.
		return null;
	}

}
