/*
 * Shows one government-information list chosen by the "type" argument, using the list hooks of
 * BaseContentListFragment: getUrl, doSucess, iniListView, iniAdapter and iniOnItemClickListener.
 * Type 0 also shows an auto-scrolling picture pager. The pager is filled from a fixed content
 * request, and each raw response is cached in shared preferences so it can be replayed when a
 * later request fails. Row clicks open a different screen per type. Video rows (type 2) first
 * fetch a playback URL while a progress dialog is shown.
 */
package com.fenvovan.luangov.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.activities.ContentDetailActivity;
import com.fenvovan.luangov.activities.ContentWebDetailActivity;
import com.fenvovan.luangov.activities.GovPicNewsDetailActivity;
import com.fenvovan.luangov.activities.TxtInfoListActivity;
import com.fenvovan.luangov.activities.VideoDetailActivity;
import com.fenvovan.luangov.adapter.GovImgInfoListAdapter;
import com.fenvovan.luangov.adapter.GovVodInfoListAdapter;
import com.fenvovan.luangov.adapter.ScrollPagerAdapter;
import com.fenvovan.luangov.adapter.TxtInfoListAdapter;
import com.fenvovan.luangov.bases.BaseContentListFragment;
import com.fenvovan.luangov.model.Content;
import com.fenvovan.luangov.utils.Config;
import com.fenvovan.luangov.utils.Utils;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;
import com.zanlabs.widget.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.StringUtils;

public class GovLuAnFragment extends BaseContentListFragment {

	private int type;
	@BindView(id = R.id.list_view)
	private PullToRefreshListView list_view;

	@BindView(id = R.id.viewpager)
	private InfiniteViewPager myPager;
	private List<Content> pagerItems;
	private ScrollPagerAdapter pagerAdapter;
	@BindView(id = R.id.indicator)
	private CirclePageIndicator indicator;
	private SharedPreferences sp;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_gov_luan, container, false);
	}

	protected void initData() {
		// type is read before super.initData() so that any base-class work done there already sees
		// it. A missing argument gives -1, which is not a usable index into Config.GOV_INFO_URLS
		// in getUrl.
		type = getArguments().getInt("type", -1);
		super.initData();

		// The pager cache in getScrollData needs sp, so sp is created before iniScrollPage runs
		// below.
		sp = acy.getSharedPreferences("cache_LuAnGOV", Context.MODE_PRIVATE);

		// Only type 0 builds pagerItems and pagerAdapter; for other types the pager and its
		// indicator stay hidden and empty.
		if (type != 0) {
			myPager.setVisibility(View.GONE);
			indicator.setVisibility(View.GONE);
		} else {
			myPager.setVisibility(View.VISIBLE);
			indicator.setVisibility(View.VISIBLE);
			iniScrollPage();
		}
	}

	private void iniScrollPage() {
		pagerItems = new ArrayList<Content>();
		pagerAdapter = new ScrollPagerAdapter(acy, pagerItems);
		pagerAdapter.setListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tapped page is found by using the pager's current position as an index into
				// pagerItems.
				Content content = pagerItems.get(myPager.getCurrentItem());

				Bundle bundle = new Bundle();
				bundle.putString("id", content.get_id());
				acy.showActivity(GovPicNewsDetailActivity.class, bundle);

			}
		});
		myPager.setAdapter(pagerAdapter);
		myPager.setAutoScrollTime(5000);
		indicator.setViewPager(myPager, 2);

		getScrollData();
	}

	private void getScrollData() {
		// Requests at most 4 items with the KJHttp cache turned off, and uses the raw response
		// stored under the same URL key as its own fallback. On a failure before any success has
		// been stored, the pager stays empty.
		new KJHttp.Builder()
				.url("http://luanapp.example/Api/content?channelId=5211d754682e091fbc77a52d&pagesize=4")
				.httpMethod(0)
				.useCache(false)
				.callback(new HttpCallBack() {
					public void onSuccess(String t) {
						dealScrollData(t);
						// The response is stored only after dealScrollData returns, so a response
						// that fails to parse is never cached.
						sp.edit()
								.putString("http://luanapp.example/Api/content?channelId=5211d754682e091fbc77a52d&pagesize=4",
										t).apply();
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						String result = sp.getString("http://luanapp.example/Api/content?channelId=5211d754682e091fbc77a52d&pagesize=4",
								null);
						if (result != null) {
							dealScrollData(result);
						}
					}
				}).request();
	}

	public void dealScrollData(String t) {
		JSONArray contentList = JSON.parseObject(t).getJSONArray("Contents");
		// Items are appended to pagerItems and capped at 4, even when the response holds more.
		for (int i = 0; i < contentList.size() && i < 4; i++) {
			Content content = TypeUtils.castToJavaBean(
					contentList.get(i), Content.class);
			pagerItems.add(content);
		}
		pagerAdapter.notifyDataSetChanged();
		myPager.startAutoScroll();
	}

	@Override
	protected String getUrl() {
		return Config.GOV_INFO_URLS[type];
	}

	@Override
	protected void doSucess(String t, ArrayList list) {
		// Each raw JSONObject is added as-is, which is why the adapters and onItemClick treat rows
		// as JSONObject.
		JSONArray contentList = JSON.parseObject(t).getJSONArray("Contents");
		for (int i = 0; i < contentList.size(); i++) {
			JSONObject item = contentList.getJSONObject(i);
			list.add(item);
		}
	}

	@Override
	protected PullToRefreshListView iniListView() {
		return list_view;
	}

	@Override
	protected ArrayAdapter iniAdapter() {
		// Type 3 gets the image adapter, type 2 the video adapter, and every other type the text
		// adapter.
		return (type == 3) ? new GovImgInfoListAdapter(acy, mList)
				: (type == 2) ? new GovVodInfoListAdapter(acy, mList)
						: new TxtInfoListAdapter(acy, mList);
	}

	@Override
	protected AdapterView.OnItemClickListener iniOnItemClickListener() {

		return new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				JSONObject item = (JSONObject) parent
						.getItemAtPosition(position);

				if (type == 2) {
					// 视频点播
					getVodUrl(item.getString("_id"));
				} else if (type == 5) {
					// For type 5, a non-empty link_url opens the web page. Otherwise the item's
					// _id opens a "specialcontent" list.
					Bundle bundle = new Bundle();
					
					String urlTemp = item.getString("link_url");
					if(!StringUtils.isEmpty(urlTemp) && urlTemp.length() != 0) {
						bundle.putBoolean("isUrl", true);
						bundle.putString("linkUrl", urlTemp);
						acy.showActivity(ContentWebDetailActivity.class, bundle);
					}else {
						bundle.putString("ContentId", item.getString("_id"));
						bundle.putString("ContentType", "specialcontent");
						acy.showActivity(TxtInfoListActivity.class, bundle);
					}
				} else if (type == 3) {
					// 图片新闻
					Bundle bundle = new Bundle();
					bundle.putString("id", item.getString("_id"));
					acy.showActivity(GovPicNewsDetailActivity.class, bundle);
				} else {
					String link_url = item.getString("link_url");

					// A missing or empty link_url shows the stored content by _id. Any other value
					// opens it as a web page.
					if (link_url == null || link_url.length() == 0) {
						// 如果有地址， 点击后跳转到地址页面
						// 没有地址则显示 内容
						Bundle bundle = new Bundle();
						bundle.putString("ContentId", item.getString("_id"));
						bundle.putInt("ContentType", Config.GOVINFO);
						acy.showActivity(ContentDetailActivity.class, bundle);
					} else {
						Bundle bundle = new Bundle();
						bundle.putBoolean("isUrl", true);
						bundle.putString("linkUrl", item.getString("link_url"));
						acy.showActivity(ContentWebDetailActivity.class, bundle);
					}

				}
			}
		};
	}

	public void getVodUrl(final String id) {
		final SweetAlertDialog dialog = new SweetAlertDialog(acy,
				SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在加载...")
				.showCancelButton(false).showConfirmButton(false);
		dialog.show();

		HttpParams params = new HttpParams();
		params.put("id", id);

		// Only type 2 rows call this, so the request goes to the API base plus GOV_INFO_URLS[2],
		// with the item id as a parameter. The response's link_url becomes the video "resource".
		new KJHttp.Builder()
				.url("http://luanapp.example/Api/" + Config.GOV_INFO_URLS[type])
				.params(params).httpMethod(0)
				.callback(new HttpCallBack() {
					@Override
					public void onSuccess(String t) {
						Log.e("wsq", "请求视频链接地址getVodUrl--t:" + t);
						dialog.dismiss();
						JSONObject jsonObject = JSON.parseObject(t);
						String vod_url = jsonObject.getString("link_url");
						Intent intent = new Intent();
						intent.setClass(acy, VideoDetailActivity.class);
						// With CLEAR_TOP, if VideoDetailActivity is already in the task, the
						// activities above it are removed.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("resource", vod_url);
						intent.putExtra("id", id);
						startActivity(intent);
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						// On failure the same progress dialog is turned into an error dialog
						// rather than being dismissed.
						dialog.setTitleText("操作失败")
								.setContentText(Utils.failMessage(strMsg))
								.showContentText(true)
								.changeAlertType(SweetAlertDialog.ERROR_TYPE);
					}
				}).request();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Auto-scroll stops whenever the fragment pauses and restarts in onStart, for every type,
		// including those with a hidden pager.
		myPager.stopAutoScroll();
	}

	@Override
	public void onStart() {
		super.onStart();
		myPager.startAutoScroll();
	}
}
