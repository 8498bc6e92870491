/*
 * Shows an online interview: it requests the interview by id from the endpoint at
 * Config.INTERACTION_URLS[3] and passes its Content and Replies to InterDetailAdapter. It reuses
 * the forum thread detail layout. A frame animation runs while loading and is stopped on either
 * outcome; a failure shows an error dialog whose confirm button closes the activity.
 */
package com.fenvovan.luangov.activities;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.adapter.InterDetailAdapter;
import com.fenvovan.luangov.bases.BaseActivity;
import com.fenvovan.luangov.utils.Config;
import com.fenvovan.luangov.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;

public class InterOnlineDetailActivity extends BaseActivity {

    @BindView(id = R.id.list_view)
    private ListView listView;
    private InterDetailAdapter adapter;
    /**
     * This list is cleared on every success, so a repeated load replaces the replies instead of
     * doubling them.
     */
    private List<JSONObject> replies = new ArrayList<JSONObject>();
    //等待
    @BindView(id = R.id.waiting)
    private ImageView waiting;
    private AnimationDrawable drawable;

    private String id;

    @Override
    public void setRootView() {
        // This is the forum thread detail layout, which supplies the list_view and waiting views
        // bound above.
        setContentView(R.layout.activity_inter_coll_detail);
    }

    @Override
    public void initData() {
        super.initData();
        title_tv.setText("访谈详情");
        id = getIntent().getStringExtra("id");
        // The drawable is fetched once so that loadData and both callbacks start and stop the same
        // animation.
        drawable = (AnimationDrawable) waiting.getDrawable(); // 表示逐帧动画
        adapter = new InterDetailAdapter(this);
        listView.setAdapter(adapter);
        loadData();
    }

    public void loadData() {
        //等待
        waiting.setVisibility(View.VISIBLE);
        drawable.start();

        HttpParams params = new HttpParams();
        params.put("id", id);
        // The same INTERACTION_URLS[3] path is also built by InterOnlinePicDetailActivity for the
        // interview's pictures.
        new KJHttp.Builder().url("http://luanapp.example/Api/" + Config.INTERACTION_URLS[3])
                .params(params).callback(new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        drawable.stop();
                        waiting.setVisibility(View.GONE);
                        JSONObject result = JSON.parseObject(t);
                        JSONArray array = result.getJSONArray("Replies");
                        replies.clear();
                        for (int i = 0; i < array.size(); i++) {
                            replies.add(array.getJSONObject(i));
                        }
                        adapter.setReplies(replies);
                        // Unlike the forum detail screen, no avatar object is read; only Content
                        // and Replies are passed on.
                        adapter.setContentData(result.getJSONObject("Content"));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        drawable.stop();
                        waiting.setVisibility(View.GONE);
                        //显示加载失败原因
                        new SweetAlertDialog(InterOnlineDetailActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(R.string.fail_operation)
                                .setContentText(Utils.failMessage(strMsg))
                                .showCancelButton(false)
                                .showConfirmButton(true)
                                .setConfirmText("确认")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // Confirming closes the screen as well as the dialog,
                                        // leaving no empty detail page behind.
                                        sweetAlertDialog.dismiss();
                                        finish();
                                    }
                                })
                                .showContentText(true)
                                .show();
                    }
                }).request();
    }
}
