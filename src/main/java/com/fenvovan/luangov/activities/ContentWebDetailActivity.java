/*
 * Shows a web page in an embedded WebView, taking the URL and title from the launching intent and
 * falling back to Config.Service_Hall and getDefaultTitle() when they are missing. Both the
 * title-bar back button and the hardware back key first step back through the WebView's own
 * history, and they leave the activity only when no history is left.
 */
package com.fenvovan.luangov.activities;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvovan.luangov.R;
import com.fenvovan.luangov.bases.BaseActivity;
import com.fenvovan.luangov.utils.Config;

import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.StringUtils;

/**
 * 网页详情：加载 linkUrl，没有地址时打开网上办事大厅
 */
public class ContentWebDetailActivity extends BaseActivity {

	@BindView(id = R.id.webView)
	protected WebView webView;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_content_web_detail);
	}

	@Override
	public void initData() {
		super.initData();
		String title = getIntent().getStringExtra("title");
		// Subclasses change only this fallback, by overriding getDefaultTitle().
		title_tv.setText(title != null ? title : getDefaultTitle());
		String linkUrl = getIntent().getStringExtra("linkUrl");
		// This check covers both a missing extra and an empty string.
		if (StringUtils.isEmpty(linkUrl)) {
			linkUrl = Config.Service_Hall;
		}
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link clicks loading inside this WebView instead of handing
		// them to an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(linkUrl);
	}

	protected String getDefaultTitle() {
		return "内容详情";
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// 返回先退网页历史
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		// Other keys, or back with no page history, get the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
