/*
 * Runs login and registration in one screen by switching between three panels: the login form, a
 * terms page and the registration form. Pressing register hides the login form and loads the terms
 * into a WebView. Its agree and refuse buttons appear only after the page finishes without an
 * error. Agreeing opens the registration form and refusing returns to login. A login posts the
 * user name and password as JSON, stores a new User holding the returned session key on
 * CustomApplication, and closes the screen. Registration posts nickname, password and email as
 * JSON and closes only after the success dialog is confirmed.
 */
package com.fenvovan.luangov.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.application.CustomApplication;
import com.fenvovan.luangov.bases.BaseActivity;
import com.fenvovan.luangov.model.User;
import com.fenvovan.luangov.utils.Utils;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.ViewInject;
import org.kymjs.kjframe.utils.StringUtils;

public class LoginOrRegisterActivity extends BaseActivity {

    // 整体登录布局
    @BindView(id = R.id.login_layout)
    private LinearLayout login_layout;
    // 登录按钮
    @BindView(click = true, id = R.id.loginButton)
    private TextView loginButton;
    // 注册按钮
    @BindView(click = true, id = R.id.registerButton)
    private TextView registerButton;
    // 用户名输入
    @BindView(id = R.id.userName_login)
    private EditText userName_login;
    // 密码输入
    @BindView(id = R.id.password_login)
    private EditText password_login;
    // 整体注册布局
    @BindView(id = R.id.register_layout)
    private RelativeLayout register_layout;
    // 注册信息提交按钮
    @BindView(click = true, id = R.id.submit)
    private TextView submit;
    // 协议和条款
    @BindView(id = R.id.content)
    private WebView content;
    // 协议和条款布局
    @BindView(id = R.id.protocol_layout)
    private ScrollView protocol_layout;
    // 同意条款按钮
    @BindView(click = true, id = R.id.accept)
    private TextView accept;
    // 拒绝条款按钮
    @BindView(click = true, id = R.id.refuse)
    private TextView refuse;
    // 加载条款时显示帧动画的图片
    @BindView(id = R.id.loading_frame)
    private ImageView loading_frame;
    // 用户名输入
    @BindView(id = R.id.userName)
    private EditText userName;
    // 密码输入
    @BindView(id = R.id.password)
    private EditText password;
    // 确认密码输入
    @BindView(id = R.id.confirm_pwd)
    private EditText confirm_pwd;
    // 邮箱输入
    @BindView(id = R.id.email)
    private EditText email;

    /**
     * Shown only when the application already holds a logged-in user, greeting that user by name.
     */
    @BindView(id = R.id.currentUser)
    private TextView currentUser;

    // 用于请求条款时显示等待的帧动画
    private AnimationDrawable drawableLoading;
    /**
     * app is the shared holder of the current user. user is read from it at start and replaced by
     * a new User after each successful login.
     */
    private CustomApplication app;
    private User user;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_login_or_register);
    }

    @Override
    public void initData() {
        super.initData();
        title_tv.setText("登录及注册");
        app = (CustomApplication) getApplication();
        user = app.getCurrentUser();
        // When someone is already logged in, the login button reads as "switch login". A new login
        // still goes through doLogin and simply replaces the stored user.
        if (user != null) {
            //显示当前登录的账号，并且按钮文本为切换登录
            currentUser.setVisibility(View.VISIBLE);
            currentUser.setText(user.getUserName() + "您好，您当前正在登录");
            loginButton.setText("切换登录");
        } else {
            currentUser.setVisibility(View.GONE);
            loginButton.setText("立即登录");
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.loginButton:
                // 登录
                if (hasEmptyLogInInfo()) {
                    ViewInject.toast("请将信息填写完整...");
                } else {
                    doLogin(userName_login.getText().toString(), password_login.getText().toString());
                }
                break;
            case R.id.registerButton:
                // 注册
                login_layout.setVisibility(View.GONE);
                protocol_layout.setVisibility(View.VISIBLE);
                // makeOutAnimation with false slides the login form out to the left, and
                // makeInAnimation with false slides the terms panel in from the right.
                login_layout.setAnimation(AnimationUtils.makeOutAnimation(aty, false));
                protocol_layout.setAnimation(AnimationUtils.makeInAnimation(aty, false));
                // The agree and refuse buttons stay hidden until myWebViewClient decides the terms
                // page loaded. drawableLoading must be taken from loading_frame before
                // getProtocol, because onPageStarted calls start on it.
                accept.setVisibility(View.GONE);
                refuse.setVisibility(View.GONE);
                drawableLoading = (AnimationDrawable) loading_frame.getDrawable();
                loading_frame.setVisibility(View.VISIBLE);
                getProtocol();
                break;
            // 同意协议和条款----点击accept按钮
            case R.id.accept:
                protocol_layout.setVisibility(View.GONE);
                register_layout.setVisibility(View.VISIBLE);
                // The same left-out, right-in slide moves from the terms to the registration form;
                // refuse below slides back to the login form the same way.
                protocol_layout.setAnimation(AnimationUtils.makeOutAnimation(aty, false));
                register_layout.setAnimation(AnimationUtils.makeInAnimation(aty, false));
                break;
            // 不同意协议和条款-----点击refuse按钮
            case R.id.refuse:
                protocol_layout.setVisibility(View.GONE);
                login_layout.setVisibility(View.VISIBLE);
                protocol_layout.setAnimation(AnimationUtils.makeOutAnimation(aty, false));
                login_layout.setAnimation(AnimationUtils.makeInAnimation(aty, false));
                break;
            case R.id.submit:
                // 注册信息提交
                if (hasEmptyRegInfo()) {
                    ViewInject.toast("请将信息填写完整...");
                } else if (!password.getText().toString().equals(confirm_pwd.getText().toString())) {
                    ViewInject.toast("密码前后不一致，请确认输入...");
                } else {
                    submitRegInfo();
                }
                break;
            default:
                break;
        }
    }

    public void submitRegInfo() {
        final SweetAlertDialog dialog = new SweetAlertDialog(LoginOrRegisterActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("提交数据...")
                .showCancelButton(false)
                .showConfirmButton(false);
        dialog.show();
        // The registration body is a JSON object with the keys nickname, password and email, taken
        // straight from the form fields and sent as a JSON payload.
        JSONObject regObject = new JSONObject();
        regObject.put("nickname", userName.getText().toString());
        regObject.put("password", password.getText().toString());
        regObject.put("email", email.getText().toString());
        HttpParams params = new HttpParams();
        params.putJsonParams(regObject.toJSONString());
        new KJHttp.Builder().url("http://app.example/Api/Register").contentType(1).httpMethod(1).params(params).callback(new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                // The progress dialog itself becomes the success dialog; the activity finishes
                // only when the user presses its confirm button.
                dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE).showContentText(true).setContentText("信息提交成功，请等待相关人员审核...").showConfirmButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                finish();
                            }
                        });
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // On failure the dialog becomes an error alert with the server message, and the
                // form keeps its contents so the user can correct them and submit again.
                dialog.setTitleText(R.string.fail_operation).setContentText(Utils.failMessage(strMsg)).showContentText(true)
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
            }
        }).request();
    }

    /**
     * Returns true if any of the four registration fields is empty.
     */
    public boolean hasEmptyRegInfo() {
        boolean hasEmpty = false;
        String userName_str = userName.getText().toString();
        String password_str = password.getText().toString();
        String confirm_pwd_str = confirm_pwd.getText().toString();
        String email_str = email.getText().toString();
        if (StringUtils.isEmpty(userName_str) || StringUtils.isEmpty(password_str) || StringUtils.isEmpty(confirm_pwd_str) || StringUtils.isEmpty(email_str)) {
            hasEmpty = true;
        }
        return hasEmpty;
    }

    /**
     * Returns true if either login field is empty.
     */
    public boolean hasEmptyLogInInfo() {
        boolean hasEmpty = false;
        String userName_login_str = userName_login.getText().toString();
        String password_login_str = password_login.getText().toString();
        if (StringUtils.isEmpty(userName_login_str) || StringUtils.isEmpty(password_login_str)) {
            hasEmpty = true;
        }
        return hasEmpty;
    }

    /**
     * Inside this method, userName and password are the String parameters, and they shadow the
     * EditText fields of the same names.
     */
    public void doLogin(final String userName, final String password) {
        final SweetAlertDialog dialog = new SweetAlertDialog(LoginOrRegisterActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("正在登录...")
                .showCancelButton(false)
                .showConfirmButton(false);
        dialog.show();
        JSONObject regObject = new JSONObject();
        regObject.put("Username", userName);
        regObject.put("Password", password);
        HttpParams params = new HttpParams();
        params.putJsonParams(regObject.toJSONString());
        new KJHttp.Builder().url("http://app.example/Api/login").contentType(1).httpMethod(1).params(params).callback(new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                Log.e("AppLog", "LoginOrRegisterActivity--doLogin--onSuccess");
                JSONObject json = JSON.parseObject(t);
                // The session key is read from the "Session" object of the reply, so a reply
                // without that object cannot complete the login.
                JSONObject sessionObj = json.getJSONObject("Session");
                String sessionKey = sessionObj.getString("session_key");
                dialog.dismissWithAnimation();
                // A fresh User holding only the session key and the typed user name replaces the
                // stored one, so switching accounts overwrites the previous login.
                user = new User();
                user.setSession_key(sessionKey);
                user.setUserName(userName);
                app.setUser(user);
                // Closing the activity returns to the screen that opened it once the new user is
                // stored.
                finish();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                dialog.setTitleText(R.string.fail_operation).setContentText(Utils.failMessage(strMsg)).showContentText(true)
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
            }
        }).request();
    }

    public void getProtocol() {
        WebSettings settings = content.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");// 设置字符编码
        settings.setJavaScriptEnabled(true);// 开启JavaScript
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 按一列显示
        // The custom client drives the loading animation and decides whether the agree and refuse
        // buttons are shown.
        content.setWebViewClient(new myWebViewClient());
        content.loadUrl("http://app.example/content/views/index.html");
    }

    class myWebViewClient extends WebViewClient {
        /**
         * Set when any load error is reported and reset at each page start, so only errors from
         * the current load decide the buttons.
         */
        private boolean failed; // 协议页加载出错, 不显示同意/拒绝

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            failed = false;
            drawableLoading.start();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This callback can also fire for resources other than the main page, so any failing
            // resource hides the agree and refuse buttons.
            failed = true;
            accept.setVisibility(View.GONE);
            refuse.setVisibility(View.GONE);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished also runs after a failed load. It always stops the animation, then
            // shows agree and refuse only if no error was recorded during this load.
            drawableLoading.stop();
            loading_frame.setVisibility(View.GONE);
            accept.setVisibility(failed ? View.GONE : View.VISIBLE);
            refuse.setVisibility(failed ? View.GONE : View.VISIBLE);
        }
    }

}
