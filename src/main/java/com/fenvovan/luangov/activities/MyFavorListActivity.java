/*
 * Lists the saved favourites from the local KJDB, newest first, and opens each one in the detail
 * activity chosen by its stored type. The detail screen is started for result with the row
 * position; when it returns code 1002, that row is removed here and the list is refreshed.
 */
package com.fenvovan.luangov.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvovan.luangov.R;
import com.fenvovan.luangov.adapter.MyFavorListAdapter;
import com.fenvovan.luangov.bases.BaseActivity;
import com.fenvovan.luangov.model.MyFavor;
import com.fenvovan.luangov.utils.Config;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJDB;
import org.kymjs.kjframe.ui.BindView;

/**
 * 我的收藏
 */
public class MyFavorListActivity extends BaseActivity {

	@BindView(id = R.id.list_view)
	private ListView list_view;

	private List<MyFavor> mList = new ArrayList<MyFavor>();
	private MyFavorListAdapter adapter;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_my_favor_list);
	}

	@Override
	public void initData() {
		super.initData();
		title_tv.setText("我的收藏");
		KJDB favordb = KJDB.create(this, Config.favorDBName, true);
		// 最新收藏在前
		List<MyFavor> favors = favordb.findAll(MyFavor.class, "id desc");
		if (favors != null) {
			mList.addAll(favors);
		}
		adapter = new MyFavorListAdapter(this, mList);
		list_view.setAdapter(adapter);
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyFavor item = mList.get(position);
				// Config.favorClass is indexed by the stored type, so every saved type value must
				// be a valid index into it.
				Intent intent = new Intent(aty, Config.favorClass[item.getType()]);
				// Type favorTypes[0] needs ContentId, ContentType and SiteId. Every other type
				// passes only the content id, under the key "id".
				if (item.getType() == Config.favorTypes[0]) {
					intent.putExtra("ContentId", item.getContentId());
					intent.putExtra("ContentType", item.getContentType());
					intent.putExtra("SiteId", item.getSiteId());
				} else {
					intent.putExtra("id", item.getContentId());
				}
				// The position lets the detail screen report back which row to drop.
				intent.putExtra("MyFavorPosition", position);
				startActivityForResult(intent, 1001);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 详情页取消了收藏
		if (resultCode == 1002) {
			// Removal is by index, so it relies on mList keeping the same order while the detail
			// screen was open.
			mList.remove(data.getIntExtra("MyFavorPosition", -1));
			adapter.notifyDataSetChanged();
		}
	}
}
