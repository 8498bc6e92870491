/*
 * Shows one article fetched by id and lets the user add it to, or remove it from, a local KJDB
 * favorites table. initData reads the intent extras and calls loadData. loadData picks the
 * endpoint through getUrl and requests it. The response is stored either as a raw JSONObject or as
 * a Content object, and setWidget then fills the title, date, source and HTML body and sets the
 * favorite button from hasSaved. On leaving, goBack compares the favorite state at load with the
 * current one and reports a change to the caller.
 */
package com.fenvovan.luangov.activities;

import android.content.Intent;
import android.database.DatabaseUtils;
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
import com.fenvovan.luangov.model.Content;
import com.fenvovan.luangov.model.MyFavor;
import com.fenvovan.luangov.utils.Config;
import com.fenvovan.luangov.utils.Utils;

import java.util.List;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJDB;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.ViewInject;

public class ContentDetailActivity extends KJActivity {

	@BindView(id = R.id.waiting)
	private ImageView waiting;
	private AnimationDrawable drawable;
	@BindView(click = true, id = R.id.title_back)
	protected TextView title_back;
	@BindView(id = R.id.title_tv)
	protected TextView title_tv;
	@BindView(click = true, id = R.id.title_operation1)
	protected TextView title_operation1;
	@BindView(id = R.id.subject)
	private TextView subject;
	@BindView(id = R.id.createDate)
	private TextView createDate;
	@BindView(id = R.id.copyFrom)
	private TextView copyFrom;
	@BindView(id = R.id.content)
	private WebView content;
	@BindView(id = R.id.scrollView)
	private ScrollView scrollView;

	private String contentId = null;
	private int contentType;
	private String siteId;
	private int myFavorPosition;
	private String detailPath = null;
	private Content contentObj;
	private JSONObject specialObject;
	/**
	 * Favorite state when the page loaded, compared with currentHasSaved in goBack.
	 */
	private boolean oldHasSaved;
	private KJDB favordb;

	private StringBuilder sbCopy = new StringBuilder();
	private StringBuilder sbDate = new StringBuilder();
	/**
	 * Holds the WHERE clause last built by hasSaved; widgetClick reuses it for the delete, so
	 * hasSaved must run just before.
	 */
	private StringBuilder sb = new StringBuilder();
	private String currentSubject;
	private String currentDate;
	private boolean currentHasSaved;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_content_detail);
	}

	@Override
	public void initData() {
		super.initData();
		title_tv.setText("内容详情");
		favordb = KJDB.create(ContentDetailActivity.this,
				"LuAnGov_MyFavor_DATABASE", true);
		contentId = getIntent().getStringExtra("ContentId");
		// Defaults to -1 when absent, which matches no case in getUrl, so detailPath stays null.
		contentType = getIntent().getIntExtra("ContentType", -1);
		siteId = getIntent().getStringExtra("SiteId");
		// -1 means no favorites-list position was passed, and goBack then sets no result.
		myFavorPosition = getIntent().getIntExtra("MyFavorPosition", -1);
		loadData();
	}

	public boolean hasSaved() {
		// Cleared first so each call builds a fresh clause instead of appending to the last one.
		sb.delete(0, sb.length());
		sb.append(String.format("type = %d", Config.favorTypes[0]));
		// sqlEscapeString wraps the id in quotes and escapes it; the type values are numbers, so
		// with contentId abc, contentType 2 and no siteId the clause is "type = <favorTypes[0]>
		// and ContentId = 'abc' and ContentType = 2".
		sb.append(String.format(" and ContentId = %s",
				DatabaseUtils.sqlEscapeString(contentId)));
		sb.append(String.format(" and ContentType = %d", contentType));
		// The site filter is added only when a SiteId extra was given.
		if (siteId != null) {
			sb.append(String.format(" and SiteId = %s",
					DatabaseUtils.sqlEscapeString(siteId)));
		}
		List<MyFavor> easyArticles = favordb.findAllByWhere(MyFavor.class, sb
				.toString());
		// A null result and an empty list both count as not saved.
		if (easyArticles == null || easyArticles.size() == 0) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			// goBack runs before finish so any result is set before the activity closes.
			goBack();
			finish();
			break;
		case R.id.title_operation1:
			// 添加或取消收藏
			if (hasSaved()) {
				// Deletes exactly the rows that hasSaved just matched, using the clause it left in
				// sb.
				favordb.deleteByWhere(MyFavor.class, sb.toString());
				title_operation1.setText("添加收藏");
				currentHasSaved = false;
				ViewInject.toast("已取消收藏");
			} else {
				// Stores the subject and date that setWidget captured, plus the same keys used in
				// hasSaved's query.
				MyFavor myFavor = new MyFavor();
				myFavor.setSubject(currentSubject);
				myFavor.setMill(currentDate);
				myFavor.setType(Config.favorTypes[0]);
				myFavor.setContentId(contentId);
				myFavor.setContentType(contentType);
				myFavor.setSiteId(siteId);
				favordb.save(myFavor);
				title_operation1.setText("取消收藏");
				currentHasSaved = true;
				ViewInject.toast("已收藏");
			}
			break;
		default:
			break;
		}
	}

	public void goBack() {
		// A result is sent only if the favorite state changed and a position is known; for
		// example, saved at load, removed now, position 3 gives result code 1002 with
		// MyFavorPosition 3.
		if (oldHasSaved != currentHasSaved && myFavorPosition != -1) {
			Intent intent = new Intent();
			intent.putExtra("MyFavorPosition", myFavorPosition);
			setResult(1002, intent);
		}
	}

	public void loadData() {
		// Without a ContentId no request is made and the page stays empty.
		if (contentId != null) {
			String url = getUrl();
			waiting.setVisibility(View.VISIBLE);
			drawable = (AnimationDrawable) waiting.getDrawable();
			drawable.start();
			HttpParams params = new HttpParams();
			// site_id is sent only for department-hall content.
			if (contentType == Config.DEPARTMENT_HALL) {
				params.put("site_id", siteId);
			}
			params.put("id", contentId);
			new KJHttp.Builder().url("http://luanapp.example/Api/" + url)
					.params(params).callback(new HttpCallBack() {
						@Override
						public void onSuccess(String t) {
							waiting.setVisibility(View.GONE);
							drawable.stop();
							JSONObject result = JSON.parseObject(t);
							// Special and department-hall responses are kept as the raw "Content"
							// JSON object; other types map the key named by detailPath into a
							// Content.
							if (contentType == Config.GOVINFO_SPECIAL || contentType == Config.DEPARTMENT_HALL) {
								specialObject = result.getJSONObject("Content");
							} else {
								contentObj = result.getObject(detailPath,
										Content.class);
							}
							setWidget();
						}

						@Override
						public void onFailure(int errorNo, String strMsg) {
							waiting.setVisibility(View.GONE);
							drawable.stop();
							super.onFailure(errorNo, strMsg);
						}
					}).request();
		}
	}

	/**
	 * Sets detailPath as a side effect, and loadData's success handler reads that field as the
	 * response key, so the endpoint name and the key are the same string; several types share
	 * "Content", and an unknown type leaves the previous value.
	 */
	public String getUrl() {
		switch (contentType) {
		case Config.GOVINFO:
			detailPath = "Content";
			break;
		case Config.PUBLICINFO:
			detailPath = "OpennessContent";
			break;
		case Config.INTERACTION:
			detailPath = "Supervision";
			break;
		case Config.ONLINE_WORK:
			detailPath = "Content";
			break;
		case Config.GOVINFO_SPECIAL:
			detailPath = "specialcontent";
			break;
		case Config.DEPARTMENT_HALL:
			detailPath = "Content";
			break;
		default:
			break;
		}
		return detailPath;
	}

	public void setWidget() {
		// Cleared so that a second setWidget call does not append the labels twice.
		sbCopy.delete(0, sbCopy.length());
		sbDate.delete(0, sbDate.length());
		scrollView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings settings_info = content.getSettings();
		settings_info.setDefaultTextEncodingName("UTF-8");
		settings_info.setJavaScriptEnabled(true);
		settings_info.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		content.setWebViewClient(new WebViewClient());
		if (contentType == Config.GOVINFO_SPECIAL || contentType == Config.DEPARTMENT_HALL) {
			String title = specialObject.getString("title");
			subject.setText(title);
			currentSubject = title;
			String date = Utils.TimeStamp2Date(
					String.valueOf(specialObject.getLongValue("update_date")),
					null);
			sbDate.append("发布日期:").append(date);
			currentDate = date;
			createDate.setText(sbDate.toString());
			sbCopy.append("信息来源:").append(specialObject.getString("copy_from"));
			copyFrom.setText(sbCopy.toString());
			content
					.loadData(Utils.getWebViewData(specialObject
							.getString("body")), "text/html; charset=UTF-8",
							null);
		} else {
			String title = contentObj.getTitle();
			subject.setText(title);
			currentSubject = title;
			String date = Utils.TimeStamp2Date(
					String.valueOf(contentObj.getUpdate_date()), null);
			sbDate.append("发布日期:").append(date);
			currentDate = date;
			createDate.setText(sbDate.toString());
			sbCopy.append("信息来源:").append(contentObj.getCopy_from());
			copyFrom.setText(sbCopy.toString());
			content.loadData(Utils.getWebViewData(contentObj.getBody()),
					"text/html; charset=UTF-8", null);
		}

		title_operation1.setVisibility(View.VISIBLE);
		// Recorded as the baseline that goBack compares against.
		oldHasSaved = hasSaved();
		currentHasSaved = oldHasSaved;
		if (currentHasSaved) {
			title_operation1.setText("取消收藏");
		} else {
			title_operation1.setText("添加收藏");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView's page history; only when there is none does it
		// fall to the default, which ends in onBackPressed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && content.canGoBack()) {
			content.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// goBack runs before super so the result is set before the activity finishes.
		goBack();
		super.onBackPressed();
	}

}
