/*
 * Lets the user post a new forum thread. initData loads the branch list from Config and splits it
 * into two parallel lists of names and ids, and initWidget fills the two spinners from them.
 * Tapping the title-bar action runs doSubmit. It reads the form, passes each text field through
 * Utils.string2UTF8, packs the values into a JSON body and POSTs it with the application's
 * Authorization header. One progress dialog is shown for the whole request and is then changed in
 * place to a success or error state.
 */
package com.fenvovan.luangov.activities;

import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.application.CustomApplication;
import com.fenvovan.luangov.bases.BaseActivity;
import com.fenvovan.luangov.model.BranchModel;
import com.fenvovan.luangov.model.User;
import com.fenvovan.luangov.utils.Config;
import com.fenvovan.luangov.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;

public class BBSCreateActivity extends BaseActivity {

	@BindView(id = R.id.department_spinner)
	private MaterialSpinner department_spinner;
	@BindView(id = R.id.type_spinner)
	private MaterialSpinner type_spinner;
	@BindView(id = R.id.editSubject)
	private EditText editSubject;
	@BindView(id = R.id.editMessage)
	private EditText editMessage;
	@BindView(id = R.id.contact)
	private EditText contact;
	@BindView(id = R.id.cellphone)
	private EditText cellphone;
	@BindView(id = R.id.address)
	private EditText address;

	private CustomApplication app;
	/**
	 * Starts empty and is replaced in initData; branch_name and branch_ids are filled in the same
	 * loop, so index i in both refers to the same BranchModel.
	 */
	private ArrayList<BranchModel> branch = new ArrayList<BranchModel>();
	private ArrayList<String> branch_name = new ArrayList<String>();
	private ArrayList<String> branch_ids = new ArrayList<String>();

	private User user;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_bbs_create);
	}

	@Override
	public void initData() {
		super.initData();
		app = (CustomApplication) getApplication();
		user = app.getCurrentUser();
		title_tv.setText("发表新帖");
		title_operation1.setVisibility(View.VISIBLE);
		title_operation1.setText("发表");

		// With an empty branch list the department spinner has no items, and the branch_ids.get
		// call in doSubmit would throw IndexOutOfBoundsException.
		branch = Config.getBranch();
		for (BranchModel item : branch) {
			branch_name.add(item.name);
			branch_ids.add(item.object_id);
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		department_spinner.setItems(branch_name);
		type_spinner.setItems(Config.BBSType);
		department_spinner.setSelectedIndex(0);
		type_spinner.setSelectedIndex(0);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.title_operation1:
			doSubmit();
			break;

		default:
			break;
		}
	}

	public void doSubmit() {
		// The dialog is created and shown before the fields are read, and the same instance is
		// reused by both callbacks, which change its type rather than open a new one.
		final SweetAlertDialog dialog = new SweetAlertDialog(this,
				SweetAlertDialog.PROGRESS_TYPE).setTitleText(
				R.string.requesting).showTitle(true);
		dialog.show();

		String subjecttemp = editSubject.getText().toString().trim();
		String messagetemp = editMessage.getText().toString().trim();
		// The spinner position is turned into a branch id through the parallel list built in
		// initData.
		String branchId = branch_ids.get(department_spinner.getSelectedIndex());
		// group_id is the 1-based position in Config.BBSType, so the first entry (index 0) sends
		// "1" and the third sends "3".
		String msgTypeId = String
				.valueOf(type_spinner.getSelectedIndex() + 1);
		String nametemp = contact.getText().toString().trim();
		String cellphonetxttemp = cellphone.getText().toString().trim();
		String addresstxttemp = address.getText().toString().trim();
		String subject = Utils.string2UTF8(subjecttemp);
		String message = Utils.string2UTF8(messagetemp);
		String name = Utils.string2UTF8(nametemp);
		String cellphonetxt = Utils.string2UTF8(cellphonetxttemp);
		String addresstxt = Utils.string2UTF8(addresstxttemp);

		JSONObject bbsObject = new JSONObject();
		bbsObject.put("title", subject);
		bbsObject.put("body", message);
		bbsObject.put("branch_id", branchId);
		bbsObject.put("group_id", msgTypeId);
		bbsObject.put("creator_name", name);
		bbsObject.put("telephone", cellphonetxt);
		bbsObject.put("address", addresstxt);

		// The token goes in a header and the JSON object becomes the request body, not form
		// fields.
		HttpParams params = new HttpParams();
		params.putHeaders("Authorization", app.getAuth());
		params.putJsonParams(bbsObject.toJSONString());

		// content type 1 = JSON body, http method 1 = POST
		new KJHttp.Builder()
				.url("http://luanapp.example/Api/ForumThreadPost")
				.params(params)
				.contentType(1)
				.httpMethod(1)
				.callback(new HttpCallBack() {
					@Override
					public void onSuccess(String t) {
						Log.e("luangov", "BBSCreateActivity--doSubmit--onSuccess--t:" + t);
						// The server's "Result" text is shown as the dialog's content.
						JSONObject result = JSON.parseObject(t);
						dialog.setTitleText(R.string.success_operation)
								.setContentText(result.getString("Result"))
								.showContentText(true)
								.showConfirmButton(true)
								.setConfirmClickListener(
										new SweetAlertDialog.OnSweetClickListener() {
											@Override
											public void onClick(
													SweetAlertDialog sweetAlertDialog) {
												sweetAlertDialog.dismiss();
												// The activity closes only after the user confirms
												// the success dialog, not as soon as the response
												// arrives.
												finish();
											}
										}).changeAlertType(
										SweetAlertDialog.SUCCESS_TYPE);
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						// On failure the dialog stays open as an error and the activity is not
						// finished, so the filled form remains.
						dialog.setTitleText(R.string.fail_operation)
								.setContentText(Utils.failMessage(strMsg))
								.showContentText(true)
								.changeAlertType(SweetAlertDialog.ERROR_TYPE);
					}
				}).request();
	}

	/**
	 * Encodes the string's UTF-8 bytes as Base64 with Base64.DEFAULT, which inserts line breaks in
	 * long output; if the encoding lookup throws, the byte array stays empty and the result
	 * encodes nothing.
	 */
	public String reCode(String str) {
		byte[] dataSub = new byte[0];
		try {
			dataSub = str.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return Base64.encodeToString(dataSub, Base64.DEFAULT);
	}

}
