/*
 * Composes a letter to a chosen department and posts it as JSON. initData copies the branches and
 * message types from Config into parallel name and id lists. initWidget shows the names in two
 * spinners, selects the first of each, and prefills the contact field with the current user's
 * name. A tap on the title image calls submit. submit maps the spinner indexes back to ids, builds
 * a SupervisionModel, and sends it with the application's Authorization header. One progress
 * dialog is created per submit and is then switched in place to show success or failure.
 */
package com.fenvovan.luangov.activities;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.application.CustomApplication;
import com.fenvovan.luangov.bases.BaseActivity;
import com.fenvovan.luangov.model.BranchModel;
import com.fenvovan.luangov.model.MsgType;
import com.fenvovan.luangov.model.SupervisionModel;
import com.fenvovan.luangov.model.User;
import com.fenvovan.luangov.utils.Config;
import com.fenvovan.luangov.utils.Utils;

import java.util.ArrayList;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;

public class SupervisionCreateActivity extends BaseActivity {
    //界面控件
    @BindView(id = R.id.editSubject)
    private EditText editSubject;
    @BindView(id = R.id.editMessage)
    private EditText editMessage;
    /**
     * Its checked state is copied into share_on only when the form is submitted.
     */
    @BindView(id = R.id.cbShareOn, click = true)
    private CheckBox cbShareOn;
    @BindView(id = R.id.contact)
    private EditText contact;
    @BindView(id = R.id.telephone)
    private EditText telephone;
    @BindView(id = R.id.email)
    private EditText email;
    @BindView(id = R.id.address)
    private EditText address;
    @BindView(id = R.id.department_spinner, click = true)
    private MaterialSpinner department_spinner;
    @BindView(id = R.id.type_spinner, click = true)
    private MaterialSpinner type_spinner;

    //其它变量
    private ArrayList<BranchModel> branch = new ArrayList<>();   //部门列表
    private ArrayList<MsgType> msgTypes = new ArrayList<>();   //信件类型列表

    /**
     * The name and id lists are kept in step: entry i of each comes from the same model in one
     * loop pass. That pairing lets a spinner index pick the matching id.
     */
    private ArrayList<String> branch_name = new ArrayList<>();   //部门名称列表
    private ArrayList<String> branch_ids = new ArrayList<>();  //部门id列表
    private ArrayList<String> msgTypeNames = new ArrayList<>();  //信件类型名称列表
    private ArrayList<String> msgTypeIds = new ArrayList<>();  //信件类型id列表

    private CustomApplication app;
    private User user;

    private String subject;
    private String message;

    private boolean isShareOn;
    private String branchId;
    private String msgTypeId;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_supervision_create);
    }

    @Override
    public void initData() {
        super.initData();
        app = (CustomApplication) getApplication();
        user = app.getCurrentUser();
        title_tv.setText("我要写信");
        title_image.setImageResource(R.drawable.icon_submit);
        title_image.setVisibility(View.VISIBLE);


        // Replaces the initial empty list with the one from Config before the parallel lists are
        // filled.
        branch = Config.getBranch();
        for (BranchModel b : branch) {
            branch_name.add(b.name);
            branch_ids.add(b.object_id);
        }
        msgTypes = Config.getMsgType();
        for (MsgType m : msgTypes) {
            msgTypeNames.add(m.getTypeName());
            msgTypeIds.add(m.getTypeId());
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The spinners show the name lists filled in initData, so their indexes line up with
        // branch_ids and msgTypeIds.
        department_spinner.setItems(branch_name);
        department_spinner.setSelectedIndex(0);
        type_spinner.setItems(msgTypeNames);
        type_spinner.setSelectedIndex(0);
        // Only a default; the user can edit it before sending.
        contact.setText(user.getUserName());
    }

    @Override
    public void widgetClick(View v) {
        // Only the title image triggers an action. Clicks on the spinners and the checkbox reach
        // this method but fall through to default.
        switch (v.getId()) {
            case R.id.title_image:
                submit();
                break;

            default:
                break;
        }
    }

    private void submit() {
        // Declared final so the HTTP callbacks can later turn this same dialog into the success or
        // error view.
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setContentText(R.string.requesting)
                .showContentText(true)
                .showTitle(false);
        dialog.show();

        String subjecttemp = editSubject.getText().toString().trim();
        String messagetemp = editMessage.getText().toString().trim();
        isShareOn = cbShareOn.isChecked();

        // The selected index looks up the id at the same position. For example, index 2 gives
        // branch_ids.get(2), the object_id of the third branch from Config.
        branchId = branch_ids.get(department_spinner.getSelectedIndex());
        msgTypeId = msgTypeIds.get(type_spinner.getSelectedIndex());

        // Only subject and message pass through Utils.string2UTF8. The contact fields are sent
        // just trimmed.
        subject = Utils.string2UTF8(subjecttemp);
        message = Utils.string2UTF8(messagetemp);

        SupervisionModel supervisionObj = new SupervisionModel();
        // member_id and creator_id are sent as empty strings, and the sender name comes from the
        // logged-in user.
        supervisionObj.setMember_id("");
        supervisionObj.setBranch_id(branchId);
        supervisionObj.setSubject(subject);
        supervisionObj.setMessage(message);
        supervisionObj.setQuestion_id(msgTypeId);
        supervisionObj.setCreator_id("");
        supervisionObj.setName(user.getUserName());
        supervisionObj.setShare_on(isShareOn);
        supervisionObj.setContact(contact.getText().toString().trim());
        supervisionObj.setTelephone(telephone.getText().toString().trim());
        supervisionObj.setEmail(email.getText().toString().trim());
        supervisionObj.setAddress(address.getText().toString().trim());

        HttpParams params = new HttpParams();
        // Sends the value from app.getAuth() as the Authorization header.
        params.putHeaders("Authorization", app.getAuth());
        params.putJsonParams(JSON.toJSONString(supervisionObj));
        KJHttp kjh = new KJHttp.Builder()
                .url("http://api.portal.example/Api/PostSupervision")
                .params(params)
                .contentType(1) // JSON body
                .httpMethod(1) // POST
                .callback(new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        // Logs the full response body at error level.
                        Log.e("wsq", "SupervisionCreateActivity--submit--onSuccess--t:" + t);
                        JSONObject result = JSON.parseObject(t);
                        // Shows the server's "Result" text. Confirming dismisses the dialog and
                        // closes the form.
                        dialog.setTitleText(R.string.success_operation)
                                .setContentText(result.getString("Result"))
                                .showContentText(true)
                                .showConfirmButton(true)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        finish();
                                    }
                                })
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    }

                    // The same dialog changes to an error view with no confirm listener set, so
                    // the form stays open with its entered text.
                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        //处理请求过程中的异常
                        dialog.setTitleText(R.string.fail_operation)
                                .setContentText(Utils.failMessage(strMsg))
                                .showContentText(true)
                                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
        kjh.request();
    }

}
