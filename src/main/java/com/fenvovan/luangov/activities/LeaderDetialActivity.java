/*
 * Shows one leader's detail page by loading the leader, their content items and their videos, and
 * reacting to taps on them. loadContent posts the leaderId taken from the launching intent to the
 * leader endpoint. It splits the reply into the "Lead" object and the "Contents" and "Vods" arrays
 * and hands all three to LeaderDetailAdapter. The adapter reports taps through
 * LeaderDetailListener. A content item opens a native or web detail page depending on its
 * link_url. A video item first fetches its play URL through getVodUrl, and the two "more"
 * callbacks open LeaderMoreListActivity with type 1 for contents or 2 for videos. A DynamicBox
 * over the list shows the loading and exception states, and tapping it retries the load.
 */
package com.fenvovan.luangov.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.adapter.LeaderDetailAdapter;
import com.fenvovan.luangov.bases.BaseActivity;
import com.fenvovan.luangov.utils.Config;
import com.fenvovan.luangov.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.dynamicbox.DynamicBox;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;

public class LeaderDetialActivity extends BaseActivity {

    /**
     * Injected by the framework through the annotation; the list is wrapped in a pull-to-refresh
     * view, and its inner ListView is what the adapter fills.
     */
    @BindView(id = R.id.list_view)
    private PullToRefreshListView listView;
    private LeaderDetailAdapter adapter;
    private String leaderId;
    /**
     * Holds the "Lead" object from the latest successful reply; it stays null until the first load
     * succeeds.
     */
    private JSONObject infoObj;
    private DynamicBox box;
    /**
     * These two lists are owned by the activity and reused across refreshes: each successful load
     * clears and refills them, so the adapter is given the same instances every time.
     */
    private List<JSONObject> contentLists = new ArrayList<JSONObject>();
    private List<JSONObject> vodLists = new ArrayList<JSONObject>();
    private LeaderDetailAdapter.LeaderDetailListener listener;
    /**
     * Keeps this activity typed as KJActivity so the anonymous listener below can call
     * showActivity on it.
     */
    private KJActivity acy;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_leader_detail);
    }

    @Override
    public void initData() {
        super.initData();
        acy = this;
        // If the launching intent has no "leaderId" extra, this is null and loadContent never
        // sends a request, so the box stays on its loading layout.
        leaderId = getIntent().getStringExtra("leaderId");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        title_tv.setText("领导详情");
        // The DynamicBox wraps listView, so showing its loading or exception layout hides the list
        // until hideAll is called.
        box = new DynamicBox(this, listView);
        View emptyCollectionView = getLayoutInflater().inflate(R.layout.empty_data, null, false);
        box.addCustomView(emptyCollectionView, "empty");
        box.showLoadingLayout();
        // Tapping the box (for example its exception layout after a failed load) switches back to
        // loading and repeats the request.
        box.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box.showLoadingLayout();
                loadContent();
            }
        });

        // Only pulling down from the top is enabled, so the pull-up callback below is never
        // reached and is left empty.
        listView.setScrollingWhileRefreshingEnabled(false);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Labels the refresh header with the current time, formatted as an abbreviated
                // clock time, before reloading.
                String label = DateUtils.formatDateTime(aty, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                loadContent();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        adapter = new LeaderDetailAdapter(this);
        listView.setAdapter(adapter);

        listener = new LeaderDetailAdapter.LeaderDetailListener() {

            @Override
            public void itemClicked(JSONObject item, boolean isVod) {

                // isVod tells which list the tapped item came from: false for the "Contents" list,
                // true for the "Vods" list.
                if (!isVod) {
                    String link_url = item.getString("link_url");
                    // A missing or empty link_url marks an item whose body is served by the app,
                    // so only its _id and the GOVINFO type are passed; otherwise the external URL
                    // is opened in a web page.
                    if (link_url == null || link_url.length() == 0) {
                        //说明不是外部链接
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
                } else {
                    // Videos do not carry a playable address in the list data, so a second request
                    // fetches it by _id.
                    getVodUrl(item.getString("_id"));
                }
            }

            @Override
            public void moreContents(String leaderId) {
                Bundle bundle = new Bundle();
                bundle.putString("leaderId", leaderId);
                // Type 1 makes LeaderMoreListActivity show the leader's contents, and type 2
                // (below) its videos; that activity picks its title, adapter and click handling
                // from this value.
                bundle.putInt("type", 1);
                showActivity(LeaderMoreListActivity.class, bundle);
            }

            @Override
            public void moreVods(String leaderId) {
                Bundle bundle = new Bundle();
                bundle.putString("leaderId", leaderId);
                bundle.putInt("type", 2);
                showActivity(LeaderMoreListActivity.class, bundle);
            }
        };
        // The listener is attached before the first load, so items respond to taps as soon as they
        // are shown.
        adapter.setDetailListener(listener);
        loadContent();
    }


    /**
     * Shows a modal progress dialog and asks the server for the play URL of video id. On success
     * it opens VideoDetailActivity with that URL; on failure the same dialog turns into an error
     * dialog.
     */
    public void getVodUrl(final String id) {
        final SweetAlertDialog dialog = new SweetAlertDialog(LeaderDetialActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("正在加载...")
                .showCancelButton(false)
                .showConfirmButton(false);
        dialog.show();
        HttpParams params = new HttpParams();
        params.put("id", id);
        // The endpoint path comes from entry 2 of Config.GOV_INFO_URLS, and the request uses
        // method code 0.
        new KJHttp.Builder().url("http://app.example/Api/" + Config.GOV_INFO_URLS[2]).params(params).httpMethod(0).callback(new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                Log.e("AppLog", "请求视频链接地址getVodUrl--t:" + t);
                dialog.dismiss();
                // The reply must be a JSON object; its link_url is passed on as the "resource"
                // extra together with the original id.
                JSONObject vodObj = JSON.parseObject(t);
                String link_url = vodObj.getString("link_url");
                Intent intent = new Intent();
                intent.setClass(acy, VideoDetailActivity.class);
                // With CLEAR_TOP, an existing VideoDetailActivity in the task is brought forward
                // and the activities above it are closed, rather than another copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("resource", link_url);
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // The dialog is not dismissed on failure; it stays up as an error alert showing
                // the message from Utils.failMessage.
                dialog.setTitleText("操作失败").setContentText(Utils.failMessage(strMsg)).showContentText(true)
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
            }
        }).request();

    }

    public void loadContent() {
        // Without an id no request is made, so neither the first load nor a pull-down or retry
        // does anything.
        if (leaderId != null) {
            HttpParams params = new HttpParams();
            params.put("id", leaderId);
            new KJHttp.Builder().url("http://app.example/Api/leader").params(params).callback(new HttpCallBack() {
                @Override
                public void onSuccess(String t) {
                    box.hideAll();
                    // Clearing first makes a refresh replace the old data rather than append to
                    // it; for example, 3 old contents followed by a reply with 2 leaves 2.
                    contentLists.clear();
                    vodLists.clear();
                    JSONObject result = JSON.parseObject(t);
                    infoObj = result.getJSONObject("Lead");
                    JSONArray contentListstemp = result.getJSONArray("Contents");
                    JSONArray vodListstemp = result.getJSONArray("Vods");

                    // A reply with no "Contents" or "Vods" key leaves that list empty instead of
                    // failing.
                    if (contentListstemp != null) {
                        for (int i = 0; i < contentListstemp.size(); i++) {
                            contentLists.add(contentListstemp.getJSONObject(i));
                        }
                    }
                    if (vodListstemp != null) {
                        for (int i = 0; i < vodListstemp.size(); i++) {
                            vodLists.add(vodListstemp.getJSONObject(i));
                        }
                    }
                    adapter.setLeaderObj(infoObj);
                    adapter.setLists(contentLists, vodLists);
                    adapter.notifyDataSetChanged();
                    // Ends the pull-to-refresh animation that onPullDownToRefresh started.
                    listView.onRefreshComplete();
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    // On failure the previous lists and adapter data are kept, the refresh
                    // indicator is stopped and the exception layout covers the list until the user
                    // taps it to retry.
                    box.hideAll();
                    listView.onRefreshComplete();
                    box.showExceptionLayout();
                }
            }).request();
        }
    }
}
