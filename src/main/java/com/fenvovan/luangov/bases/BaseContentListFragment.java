/*
 * Drives a pull-to-refresh list of server pages. initData wires the subclass's list view, adapter
 * and item click, then calls load(page). load issues a GET, and on success doSucess fills a fresh
 * list from the response text. Page 1 replaces mList and later pages are appended. The adapter is
 * then notified, and it shows these changes only if it was built on mList. Pull-up is switched off
 * when a page comes back with fewer than 20 items.
 */
package com.fenvovan.luangov.bases;

import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvovan.luangov.utils.Config;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.KJFragment;

/**
 * 分页列表: Config.HOST + getUrl(), 20 a page. Pull-down and setRefreshing() reload page 1,
 * pull-up appends the next page. Subclasses set what getUrl() and iniAdapter() read before
 * super.initData().
 */
public abstract class BaseContentListFragment extends KJFragment {

	/**
	 * The host activity cast to KJActivity. It is null until initData runs, and a host of another
	 * type fails the cast.
	 */
	protected KJActivity acy;
	protected ArrayList mList = new ArrayList();
	private PullToRefreshListView listView;
	private ArrayAdapter adapter;

	protected abstract String getUrl();

	protected abstract void doSucess(String t, ArrayList list);

	protected abstract PullToRefreshListView iniListView();

	protected abstract ArrayAdapter iniAdapter();

	protected abstract AdapterView.OnItemClickListener iniOnItemClickListener();

	@Override
	protected void initData() {
		super.initData();
		acy = (KJActivity) getActivity();
		listView = iniListView();
		adapter = iniAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(iniOnItemClickListener());
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				load(1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Next page from the rows held: with 40 rows this requests page 3.
				load((mList.size() / 20) + 1);
			}
		});
		// setRefreshing() only shows the header; its MANUAL_REFRESHING state starts the reload
		listView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state,
					PullToRefreshBase.Mode direction) {
				if (state == PullToRefreshBase.State.MANUAL_REFRESHING) {
					load(1);
				}
			}
		});
		load(1);
	}

	private void load(final int page) {
		HttpParams params = new HttpParams();
		params.put("page", String.valueOf(page));
		params.put("pagesize", "20");
		new KJHttp.Builder().url(Config.HOST + getUrl()).params(params).httpMethod(0).callback(new HttpCallBack() {
			@Override
			public void onSuccess(String t) {
				ArrayList list = new ArrayList();
				// The subclass parses the raw response into list. The size of that list decides
				// both whether pull-up stays on and how much mList grows.
				doSucess(t, list);
				listView.onRefreshComplete();
				// 不足一页说明没有更多了
				listView.setMode(list.size() < 20 ? PullToRefreshBase.Mode.PULL_FROM_START
						: PullToRefreshBase.Mode.BOTH);
				// Clearing only once the response arrives keeps the old rows visible during a
				// reload, and a failed reload leaves them in place.
				if (page == 1) {
					mList.clear();
				}
				mList.addAll(list);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				// Only ends the refresh indicator; mList and the pull mode stay as they were.
				listView.onRefreshComplete();
			}
		}).request();
	}
}
