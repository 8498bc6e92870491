/*
 * Shows one published item fetched by its id. initData reads the "type" and "id" intent extras and
 * calls loadData, which asks getUrl for the endpoint. getUrl also sets the JSON key that the
 * success callback reads the item from, so it must run before a response is parsed. The callback
 * stores that item in opennessObject, and setWidget then fills the title, date, publishing unit
 * and HTML body. The back key first walks back through the WebView's page history, and only then
 * leaves the screen.
 */
package com.fenvovan.luangov.activities;

import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.model.BranchModel;
import com.fenvovan.luangov.utils.Config;
import com.fenvovan.luangov.utils.Utils;

import java.util.List;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;

public class PublicDetailActivity extends KJActivity {

    private String type;
    private String id;

    @BindView(id = R.id.subject)
    private TextView subject;
    @BindView(id = R.id.createDate)
    private TextView createDate;
    @BindView(id = R.id.department)
    private TextView department;
    @BindView(id = R.id.content)
    private WebView content;

    @BindView(id = R.id.scrollView)
    private ScrollView scrollView;
    @BindView(id = R.id.waiting)
    private ImageView waiting;
    private AnimationDrawable drawable;

    @BindView(id = R.id.title_tv)
    private TextView title_tv;
    @BindView(id = R.id.title_back, click = true)
    protected TextView title_back;

    /**
     * The item object from the last successful response. It stays null until then, and both
     * setWidget and getDepartment dereference it.
     */
    private JSONObject opennessObject;
    /**
     * Set only as a side effect of getUrl, and read in onSuccess.
     */
    private String key;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_public_detail);
    }

    @Override
    public void initData() {
        super.initData();
        type = this.getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        title_tv.setText("内容详情");
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadData();
    }

    public void loadData() {
        // With no id, no request is made and the views keep their layout defaults.
        if (id != null) {
            String url = getUrl();
            //等待
            waiting.setVisibility(View.VISIBLE);
            // The cast requires the waiting ImageView's drawable to be an AnimationDrawable. It is
            // kept in a field so that both callbacks can stop it.
            drawable = (AnimationDrawable) waiting.getDrawable(); // 表示逐帧动画
            drawable.start();

            HttpParams params = new HttpParams();
            params.put("id", id);
            KJHttp kjh = new KJHttp.Builder()
                    .url("http://api.portal.example/Api/" + url)
                    .params(params)
                    .callback(new HttpCallBack() {
                        @Override
                        public void onSuccess(String t) {
                            //等待
                            waiting.setVisibility(View.GONE);
                            drawable.stop();
                            JSONObject result = JSON.parseObject(t);
                            // Uses the key chosen in getUrl. For example, type "opennessContent"
                            // reads result.OpennessContent, and any other type reads
                            // result.Content.
                            opennessObject = result.getJSONObject(key);
                            setWidget();
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            //处理请求过程中的异常
                            waiting.setVisibility(View.GONE);
                            drawable.stop();
                            super.onFailure(errorNo, strMsg);
                        }
                    });
            kjh.request();
        }
    }

    /**
     * Returns type unchanged as the path after "Api/" and sets key on the way. A null type throws
     * here, because equals is called on it.
     */
    public String getUrl() {
        if (type.equals("opennessContent")) {
            key = "OpennessContent";
        } else {
            key = "Content";
        }
        return type;
    }

    public void setWidget() {
        scrollView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = content.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        content.setWebViewClient(new WebViewClient());
        // Only "opennessContent" items show a subject line. For every other type, the view is
        // hidden.
        if (!type.equals("opennessContent")) {
            subject.setVisibility(View.GONE);
        } else {
            subject.setText(opennessObject.getString("title"));
        }
        // getLongValue yields 0 when update_date is absent. The number is turned into a string
        // before TimeStamp2Date formats it.
        createDate.setText(Utils.TimeStamp2Date(String.valueOf(opennessObject.getLongValue("update_date")), null));
        // getDepartment runs twice here, and each call scans the whole branch list again.
        if (getDepartment() != null) {
            department.setVisibility(View.VISIBLE);
            department.setText(getDepartment());
        } else {
            department.setVisibility(View.GONE);
        }
        content.loadData(Utils.getWebViewData(opennessObject.getString("body")), "text/html; charset=UTF-8", null);
    }

    /**
     * Returns "公开单位：" plus the name of the first branch whose object_id equals the item's
     * branch_id. Returns null when no branch matches or the list is empty.
     */
    public String getDepartment() {
        StringBuilder sb = new StringBuilder();
        sb.append("公开单位：");
        String branch_id = opennessObject.getString("branch_id");
        List<BranchModel> list = Config.getBranch();
        for (BranchModel model : list) {
            if (model.getObject_id().equals(branch_id)) {
                sb.append(model.getName());
                return sb.toString();
            }
        }
        return null;
    }


    /**
     * 重写 keydown监听函数，屏蔽点击事件时，回退 结束html不能自由打开链接时，会返回上一级activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only consumes the back key while the WebView has history. Otherwise the activity handles
        // it normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && content.canGoBack()) {
            content.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
