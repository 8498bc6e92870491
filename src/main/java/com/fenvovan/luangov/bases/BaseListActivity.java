/*
 * Activity counterpart of the paged list. initData builds the adapter through iniAdapter and wires
 * the pull listeners. initWidget then requests page 1. Each successful response is parsed by
 * doSuccess into a new list, which replaces mList for page 1 and is appended otherwise. The layout
 * must hold a PullToRefreshListView with id list_view for the binding to find.
 */
package com.fenvovan.luangov.bases;

import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvovan.luangov.R;
import com.fenvovan.luangov.utils.Config;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;

/**
 * 分页列表界面: Config.HOST + getUrl(), 20 a page; pull-down reloads page 1, pull-up appends the
 * next page. The first page loads in initWidget(), after the subclass's initData() is done.
 */
public abstract class BaseListActivity<T> extends BaseActivity {

	@BindView(id = R.id.list_view)
	protected PullToRefreshListView list_view;

	/**
	 * iniAdapter must assign the adapter field and build it on this list. Only mList is changed
	 * before the adapter is notified.
	 */
	protected ArrayList<T> mList = new ArrayList<T>();
	protected ArrayAdapter adapter;

	protected abstract String getUrl();

	protected abstract void doSuccess(String t, ArrayList<T> list);

	protected abstract void iniAdapter();

	protected abstract AdapterView.OnItemClickListener iniOnItemClickListener();

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_base_list);
	}

	@Override
	public void initData() {
		super.initData();
		iniAdapter();
		list_view.setAdapter(adapter);
		list_view.setOnItemClickListener(iniOnItemClickListener());
		list_view.setMode(PullToRefreshBase.Mode.BOTH);
		list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				load(1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// With 60 rows loaded, this asks for page 4.
				load((mList.size() / 20) + 1);
			}
		});
	}

	@Override
	public void initWidget() {
		super.initWidget();
		load(1);
	}

	private void load(final int page) {
		HttpParams params = new HttpParams();
		params.put("page", String.valueOf(page));
		params.put("pagesize", "20");
		new KJHttp.Builder().url(Config.HOST + getUrl()).params(params).httpMethod(0).callback(new HttpCallBack() {
			@Override
			public void onSuccess(String t) {
				ArrayList<T> list = new ArrayList<T>();
				doSuccess(t, list);
				list_view.onRefreshComplete();
				// A page of 19 or fewer items turns pull-up off. Exactly 20 keeps both directions,
				// so the next pull-up is what finds the end.
				list_view.setMode(list.size() < 20 ? PullToRefreshBase.Mode.PULL_FROM_START
						: PullToRefreshBase.Mode.BOTH);
				if (page == 1) {
					mList.clear();
				}
				mList.addAll(list);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				// A failure keeps the rows and the pull mode, and only stops the refresh
				// indicator.
				list_view.onRefreshComplete();
			}
		}).request();
	}
}
