/*
 * Shows one picture-news item fetched by id from the API and lets the user add it to or remove it
 * from the local favourites database. initData opens the favourites KJDB and calls loadData; on
 * success the parsed Content is kept in contentObj and setWidget fills the title, date, image and
 * HTML body, then shows the favourite button labelled to match what is stored. The
 * oldHasSaved/currentHasSaved pair records whether the favourite state changed during the visit.
 * goBack reports that change with result code 1002 and the list position when the screen was
 * opened from the favourites list.
 */
package com.fenvovan.luangov.activities;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.bases.BaseActivity;
import com.fenvovan.luangov.model.Content;
import com.fenvovan.luangov.model.MyFavor;
import com.fenvovan.luangov.utils.Config;
import com.fenvovan.luangov.utils.Utils;

import java.util.List;

import org.kymjs.kjframe.KJDB;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.ViewInject;
import org.kymjs.kjframe.utils.StringUtils;

/**
 * 图片新闻详情
 */
public class GovPicNewsDetailActivity extends BaseActivity {

	@BindView(id = R.id.waiting)
	private ImageView waiting;
	private AnimationDrawable drawable;
	@BindView(id = R.id.subject)
	private TextView subject;
	@BindView(id = R.id.createDate)
	private TextView createDate;
	@BindView(id = R.id.picture)
	private ImageView picture;
	@BindView(id = R.id.content)
	private WebView content;

	private String id;
	/**
	 * This is the row index in the favourites list that opened this screen, or -1 when it was
	 * opened from elsewhere; a result is sent back only in the first case.
	 */
	private int myFavorPosition;
	private Content contentObj;
	private KJDB favordb;
	/**
	 * Favourites are matched by type and content id; every query here passes favorTypes[1] and
	 * this screen's id.
	 */
	private static final String FAVOR_WHERE = "type = ? and ContentId = ?";
	/**
	 * This holds the favourite state captured when the content finished loading; goBack compares
	 * it with currentHasSaved.
	 */
	private boolean oldHasSaved;
	private boolean currentHasSaved;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_gov_pic_news_detail);
	}

	@Override
	public void initData() {
		super.initData();
		title_tv.setText("图片新闻");
		favordb = KJDB.create(this, Config.favorDBName, true);
		id = getIntent().getStringExtra("id");
		myFavorPosition = getIntent().getIntExtra("MyFavorPosition", -1);
		loadData();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// goBack runs before finish so that the result is already set when the activity
				// closes.
				goBack();
				finish();
			}
		});
	}

	/**
	 * The database is queried on each call instead of caching the answer, and a null or empty
	 * result counts as not saved.
	 */
	public boolean hasSaved() {
		List<MyFavor> favors = favordb.findAllByWhere(MyFavor.class, FAVOR_WHERE, Config.favorTypes[1], id);
		return favors != null && favors.size() != 0;
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.title_operation1:
			// 添加或取消收藏
			if (hasSaved()) {
				favordb.deleteByWhere(MyFavor.class, FAVOR_WHERE, Config.favorTypes[1], id);
				title_operation1.setText("添加收藏");
				currentHasSaved = false;
				ViewInject.toast("已取消收藏");
			} else {
				MyFavor myFavor = new MyFavor();
				myFavor.setSubject(contentObj.getTitle());
				// The saved time is update_date formatted with a null pattern, the same call used
				// for the date shown on screen.
				myFavor.setMill(Utils.TimeStamp2Date(String.valueOf(contentObj.getUpdate_date()), null));
				myFavor.setType(Config.favorTypes[1]);
				myFavor.setContentId(id);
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
		// Only a net change is reported. Saving and then unsaving again leaves old and current
		// equal, so no result is sent. For example, opening favourites row 3 while it is saved and
		// then unsaving it sends 1002 with position 3.
		if (oldHasSaved != currentHasSaved && myFavorPosition != -1) {
			Intent intent = new Intent();
			intent.putExtra("MyFavorPosition", myFavorPosition);
			setResult(1002, intent);
		}
	}

	public void loadData() {
		waiting.setVisibility(View.VISIBLE);
		drawable = (AnimationDrawable) waiting.getDrawable();
		drawable.start();
		HttpParams params = new HttpParams();
		params.put("id", id);
		new KJHttp.Builder().url("http://luanapp.example/Api/" + Config.DETAIL_CONTENT)
				.params(params).callback(new HttpCallBack() {
					@Override
					public void onSuccess(String t) {
						waiting.setVisibility(View.GONE);
						drawable.stop();
						// The item sits under the key named by Config.DETAIL_CONTENT, the same
						// string used as the endpoint path.
						contentObj = JSON.parseObject(t).getObject(Config.DETAIL_CONTENT, Content.class);
						setWidget();
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						waiting.setVisibility(View.GONE);
						drawable.stop();
						new SweetAlertDialog(aty, SweetAlertDialog.ERROR_TYPE)
								.setTitleText(R.string.fail_operation)
								.setContentText(Utils.failMessage(strMsg))
								.showCancelButton(false)
								.showConfirmButton(true)
								.setConfirmText("确认")
								.showContentText(true)
								.show();
					}
				}).request();
	}

	public void setWidget() {
		subject.setText(contentObj.getTitle());
		createDate.setText("发布日期:" + Utils.TimeStamp2Date(String.valueOf(contentObj.getUpdate_date()), null));
		// The large thumbnail is preferred, with thumb_name used when it is null or empty.
		String image = StringUtils.isEmpty(contentObj.getThumb_large()) ? contentObj.getThumb_name()
				: contentObj.getThumb_large();
		Glide.with(this).load(image).error(R.drawable.none_thumb).into(picture);
		WebSettings settings = content.getSettings();
		settings.setDefaultTextEncodingName("UTF-8");
		// SINGLE_COLUMN lays the HTML body out to fit the screen width.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		content.setWebViewClient(new WebViewClient());
		// The body goes through Utils.getWebViewData before it is loaded as UTF-8 HTML.
		content.loadData(Utils.getWebViewData(contentObj.getBody()), "text/html; charset=UTF-8", null);

		// The favourite button is shown only after loading, because saving reads contentObj's
		// title and date.
		title_operation1.setVisibility(View.VISIBLE);
		// This sets the baseline that goBack compares against to detect a change.
		oldHasSaved = hasSaved();
		currentHasSaved = oldHasSaved;
		title_operation1.setText(currentHasSaved ? "取消收藏" : "添加收藏");
	}

	@Override
	public void onBackPressed() {
		// The hardware back key reports the result the same way as the title-bar back button.
		goBack();
		super.onBackPressed();
	}
}
