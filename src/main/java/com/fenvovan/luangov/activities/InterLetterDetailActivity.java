/*
 * Shows one supervision letter: the ContentId extra is sent to the API as id, and setWidget fills
 * the subject, author, dates, handling department, status and any reply from the returned
 * Supervision object. The department name comes from matching branch_id against
 * Config.getBranch(), and the status index picks both a label and a colour from the parallel
 * Config arrays ThreadStatus and StatusColor. A frame animation runs during loading, and a failure
 * shows an error dialog whose confirm button closes the screen.
 */
package com.fenvovan.luangov.activities;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.bases.BaseActivity;
import com.fenvovan.luangov.model.BranchModel;
import com.fenvovan.luangov.utils.Config;
import com.fenvovan.luangov.utils.Utils;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.StringUtils;

public class InterLetterDetailActivity extends BaseActivity {

    @BindView(id = R.id.subject)
    private TextView subject;
    @BindView(id = R.id.userName)
    private TextView userName;
    @BindView(id = R.id.createDate)
    private TextView createDate;
    @BindView(id = R.id.department)
    private TextView department;
    @BindView(id = R.id.state)
    private TextView state;
    @BindView(id = R.id.message)
    private TextView message;
    @BindView(id = R.id.reply_layout)
    private LinearLayout reply_layout;
    @BindView(id = R.id.reply_date)
    private TextView reply_date;
    @BindView(id = R.id.reply_content)
    private TextView reply_content;
    //等待
    @BindView(id = R.id.waiting)
    private ImageView waiting;
    private AnimationDrawable drawable;

    private String contentId;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_inter_letter_detail);
    }

    @Override
    public void initData() {
        super.initData();
        title_tv.setText("留言详情");
        // The extra key is ContentId, and callers must use that key to launch this screen.
        contentId = getIntent().getStringExtra("ContentId");
        drawable = (AnimationDrawable) waiting.getDrawable(); // 表示逐帧动画
        loadData();
    }

    public void loadData() {
        //等待
        waiting.setVisibility(View.VISIBLE);
        drawable.start();

        HttpParams params = new HttpParams();
        params.put("id", contentId);
        new KJHttp.Builder().url("http://luanapp.example/Api/" + Config.DETAIL_SUPERVISION)
                .params(params).callback(new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        drawable.stop();
                        waiting.setVisibility(View.GONE);
                        setWidget(JSON.parseObject(t).getJSONObject("Supervision"));
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        drawable.stop();
                        waiting.setVisibility(View.GONE);
                        //显示加载失败原因
                        new SweetAlertDialog(InterLetterDetailActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(R.string.fail_operation)
                                .setContentText(Utils.failMessage(strMsg))
                                .showCancelButton(false)
                                .showConfirmButton(true)
                                .setConfirmText("确认")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        finish();
                                    }
                                })
                                .showContentText(true)
                                .show();
                    }
                }).request();
    }

    public void setWidget(JSONObject item) {
        subject.setText(item.getString("subject"));
        userName.setText("留言人:" + item.getString("name"));
        // create_date is read as a long, which is 0 when the key is absent, and formatted with
        // Config.DETAIL_STR.
        createDate.setText("留言时间:" + Utils.TimeStamp2Date(String.valueOf(item.getLongValue("create_date")), Config.DETAIL_STR));
        // This stays empty when no branch matches, so the label then shows only its prefix.
        String branchName = "";
        for (BranchModel model : Config.getBranch()) {
            // The branch's object_id is the receiver of equals, so a missing branch_id simply
            // gives no match.
            if (model.getObject_id().equals(item.getString("branch_id"))) {
                branchName = model.getName();
                break;
            }
        }
        department.setText("受理部门:" + branchName);
        // 超出范围的状态按"未知"显示
        int process_status = item.getIntValue("process_status");
        // Only the upper bound is checked: with four labels, for example, a status of 7 becomes 0.
        // StatusColor is indexed with the same value, so it needs at least as many entries as
        // ThreadStatus.
        if (process_status >= Config.ThreadStatus.length) {
            process_status = 0;
        }
        state.setText("[" + Config.ThreadStatus[process_status] + "]");
        state.setTextColor(Color.parseColor(Config.StatusColor[process_status]));
        message.setText(item.getString("message"));

        String reply = item.getString("reply");
        // A null or empty reply hides the whole reply block. Otherwise reply_date is formatted the
        // same way as the creation date.
        if (StringUtils.isEmpty(reply)) {
            reply_layout.setVisibility(View.GONE);
        } else {
            reply_layout.setVisibility(View.VISIBLE);
            reply_date.setText(Utils.TimeStamp2Date(String.valueOf(item.getLongValue("reply_date")), Config.DETAIL_STR));
            reply_content.setText(reply);
        }
    }
}
