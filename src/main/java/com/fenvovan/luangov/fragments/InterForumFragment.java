/*
 * Shows a pull-to-refresh list of forum posts that can be narrowed to one group. initData fills
 * two parallel lists from Config.getForum: names for the spinner and group ids for the query. The
 * search button copies the id at the selected index into groupId and starts a refresh. getUrl
 * turns groupId into the request address, doSucess appends each element of the response's Contents
 * array to the list, and a tapped row opens the detail screen with its _id.
 */
package com.fenvovan.luangov.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.activities.InterCollDetailActivity;
import com.fenvovan.luangov.adapter.InterCollListAdapter;
import com.fenvovan.luangov.bases.BaseContentListFragment;
import com.fenvovan.luangov.model.ForumModel;
import com.fenvovan.luangov.utils.Config;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

public class InterForumFragment extends BaseContentListFragment {

	@BindView(id = R.id.type_spinner)
	private MaterialSpinner type_spinner;

	@BindView(id = R.id.search, click = true)
	private TextView search;

	@BindView(id = R.id.list_view)
	private PullToRefreshListView list_view;

	/**
	 * Kept index-aligned with typeIds: spinner position i names the group whose id sits at
	 * typeIds[i].
	 */
	private List<String> typeNames = new ArrayList<String>();
	private List<String> typeIds = new ArrayList<String>();
	private List<ForumModel> forums;
	private String groupId;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_inter_forum, container, false);
	}

	@Override
	protected void initData() {
		forums = Config.getForum();
		typeNames.clear();
		typeIds.clear();

		for (ForumModel forum : forums) {
			typeNames.add(forum.getTypeName());
			typeIds.add(forum.getGroupId());
		}
		// The label inserted at index 0 pairs with a null id, which shifts every forum down one
		// place; with three forums, spinner index 2 selects the second forum's group id.
		typeNames.add(0, "畅言类型");
		typeIds.add(0, null);
		// groupId starts as null, which getUrl treats as no filter.
		groupId = typeIds.get(0);
		super.initData();
		type_spinner.setItems(typeNames);
		type_spinner.setSelectedIndex(0);
	}

	@Override
	protected void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			// The filter changes only here, not when the spinner selection moves, so a new choice
			// takes effect once the search button is pressed.
			groupId = typeIds.get(type_spinner.getSelectedIndex());
			list_view.setRefreshing();
			break;

		default:
			break;
		}
	}

	@Override
	protected String getUrl() {
		// A null id gives the bare address; an id such as g5 gives the same address followed by
		// ?group_id=g5.
		return groupId != null ? (Config.INTERACTION_URLS[2] + "?group_id=" + groupId) : Config.INTERACTION_URLS[2];
	}

	@Override
	protected void doSucess(String t, ArrayList mList) {
		JSONObject json = JSON.parseObject(t);
		JSONArray array = json.getJSONArray("Contents");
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
		return new InterCollListAdapter(acy, mList);
	}

	@Override
	protected AdapterView.OnItemClickListener iniOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JSONObject json = (JSONObject) parent.getItemAtPosition(position);
				Bundle b = new Bundle();
				b.putString("id", json.getString("_id"));
				acy.showActivity(InterCollDetailActivity.class, b);
			}
		};
	}

}
