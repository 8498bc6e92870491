/*
 * Lists every content item or every video of one leader, chosen by the "type" extra: 1 for
 * contents, anything else for videos. It builds on BaseListActivity<JSONObject>, which owns the
 * list, adapter field and request flow. This subclass provides the relative URL, parses each reply
 * into items, picks the adapter and handles item taps. Taps follow the same rules as the leader
 * detail page: content items open a native or web detail page, and videos first fetch their play
 * URL through getVodUrl.
 */
package com.fenvovan.luangov.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvovan.luangov.adapter.GovVodInfoListAdapter;
import com.fenvovan.luangov.adapter.LeaderMoreListAdapter;
import com.fenvovan.luangov.bases.BaseListActivity;
import com.fenvovan.luangov.utils.Config;
import com.fenvovan.luangov.utils.Utils;

import java.util.ArrayList;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class LeaderMoreListActivity extends BaseListActivity<JSONObject> {

    private Activity aty;
    private String leaderId;
    private int type;

    @Override
    public void initData() {
        // Defaults to -1 when the extra is absent. Such a value gets the video title here, no
        // adapter in iniAdapter, and the video path on tap.
        type = getIntent().getIntExtra("type", -1);
        super.initData();
        aty = this;
        leaderId = getIntent().getStringExtra("leaderId");
        if (type == 1) {
            title_tv.setText("更多政务活动");
        } else {
            title_tv.setText("更多政务视频");
        }
    }

    @Override
    protected String getUrl() {
        StringBuilder sbUrl = new StringBuilder();
        // Produces a relative path plus query; for leaderId "abc" and type 2 it yields
        // "leader?id=abc&type=2".
        sbUrl.append("leader?id=").append(leaderId).append("&type=").append(type);
        return sbUrl.toString();
    }

    @Override
    protected void doSuccess(String t, ArrayList<JSONObject> jsonObjects) {
        JSONObject object = JSON.parseObject(t);
        JSONArray array = object.getJSONArray("Contents");
        for (int i = 0; i < array.size(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            jsonObjects.add(jsonObject);
        }
    }

    @Override
    protected void iniAdapter() {
        // Contents use LeaderMoreListAdapter and videos use GovVodInfoListAdapter; any other type
        // leaves adapter as it was.
        switch (type) {
            case 1:
                adapter = new LeaderMoreListAdapter(this, mList);
                break;
            case 2:
                adapter = new GovVodInfoListAdapter(this, mList);
                break;
            default:
                break;
        }

    }

    @Override
    protected AdapterView.OnItemClickListener iniOnItemClickListener() {

        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading the item through the parent view returns the JSON object the adapter
                // holds at that position.
                final JSONObject item = (JSONObject) parent.getItemAtPosition(position);
                // Type 1 rows are content items and are routed by link_url: empty or missing opens
                // the native detail page, otherwise the web page. Every other type is treated as a
                // video.
                if (type == 1) {
                    String link_url = item.getString("link_url");
                    if (link_url == null || link_url.length() == 0) {
                        //说明不是外部链接
                        Bundle bundle = new Bundle();
                        bundle.putString("ContentId", item.getString("_id"));
                        bundle.putInt("ContentType", Config.GOVINFO);
                        showActivity(ContentDetailActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isUrl", true);
                        bundle.putString("linkUrl", item.getString("link_url"));
                        showActivity(ContentWebDetailActivity.class, bundle);
                    }
                } else {
                    getVodUrl(item.getString("_id"));
                }
            }
        };
    }

    public void getVodUrl(final String id) {
        final SweetAlertDialog dialog = new SweetAlertDialog(aty, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("正在加载...")
                .showCancelButton(false)
                .showConfirmButton(false);
        dialog.show();
        HttpParams params = new HttpParams();
        params.put("id", id);
        // The endpoint is picked by indexing Config.GOV_INFO_URLS with type, so videos listed here
        // use entry 2, the same entry the leader detail page uses. The success handler turns the
        // reply's link_url into the "resource" extra for VideoDetailActivity, and a failure leaves
        // an error dialog open.
        new KJHttp.Builder().url("http://app.example/Api/" + Config.GOV_INFO_URLS[type]).params(params).httpMethod(0).callback(new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                Log.e("AppLog", "请求视频链接地址getVodUrl--t:" + t);
                dialog.dismiss();
                JSONObject vodObj = JSON.parseObject(t);
                String link_url = vodObj.getString("link_url");
                Intent intent = new Intent();
                intent.setClass(aty, VideoDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("resource", link_url);
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                dialog.setTitleText("操作失败").setContentText(Utils.failMessage(strMsg)).showContentText(true)
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
            }
        }).request();

    }
}
