/*
 * Robolectric tests that drive the app's interaction screens (letters, consultations, forum,
 * online interviews) and its login and register screen against a server seeded with JSON through
 * the ApiStub rule. Each test first calls page, which starts the server, sets the shared fields
 * server and home, opens HomeActivity's third tab and then the wanted sub tab, and returns that
 * fragment's view. Helpers read list rows through the adapter, wait on rows or dialogs with
 * ApiStub.await, and follow each screen change by building the activity from the intent that
 * HomeActivity recorded. Gated actions go through confirmPromptAndLogIn, which leaves the seeded
 * user logged in for the rest of the test.
 */
package com.fenvovan.luangov;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.fenvovan.luangov.activities.BBSCreateActivity;
import com.fenvovan.luangov.activities.HomeActivity;
import com.fenvovan.luangov.activities.InterCollDetailActivity;
import com.fenvovan.luangov.activities.InterLetterDetailActivity;
import com.fenvovan.luangov.activities.InterOnlineDetailActivity;
import com.fenvovan.luangov.activities.InterOnlinePicDetailActivity;
import com.fenvovan.luangov.activities.InteractionDetailActivity;
import com.fenvovan.luangov.activities.LoginOrRegisterActivity;
import com.fenvovan.luangov.activities.SupervisionCreateActivity;
import com.fenvovan.luangov.adapter.WeChatPicDetailAdapter;
import com.fenvovan.luangov.application.CustomApplication;
import com.fenvovan.luangov.stubs.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Letters, writing a letter, consultations, the forum and a new post, online interviews, login and register. */
@RunWith(RobolectricTestRunner.class)
public class InteractionTest {

	/**
	 * One approved account. Tests log in with its nickname and password, and registration reuses
	 * its nickname to get the taken-name error, so a new user is stored at index 1 after it.
	 */
	static final String USERS = "users:[{nickname:'lisi',password:'pw',approved:true,avatar:'l.png'}]";

	/**
	 * JUnit makes a new test instance per method, so each test gets its own rule and its own
	 * server.
	 */
	@Rule
	public ApiStub api = new ApiStub();
	/**
	 * Set by page and read afterwards to check what the app posted and which sessions it holds.
	 */
	private ApiServer server;
	/**
	 * Set by page; next() reads the activities started from it, so page must run before next().
	 */
	private HomeActivity home;

	/** HomeActivity on 互动 with sub tab 'tab' shown: that page's view. */
	private View page(String data, int tab) throws Exception {
		// The server is seeded with this test's data before HomeActivity is built.
		server = api.start(data);
		// setup() takes the activity through create, start, resume and visible; child 2 of its tab
		// bar is the interaction tab.
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((ViewGroup) ReflectionHelpers.getField(home, "tabs")).getChildAt(2).performClick();
		return tab(tab);
	}

	/** Shows sub tab 'tab' of 互动: that page's view. */
	private View tab(int tab) {
		// Index 2 of HomeActivity's fragments is the interaction fragment, which has its own tab
		// bar and fragment list.
		Object inter = ReflectionHelpers.<List<?>>getField(home, "fragments").get(2);
		((ViewGroup) ReflectionHelpers.getField(inter, "tabs")).getChildAt(tab).performClick();
		// the pager scrolls to the page over frames, which are drawn here as on a screen
		View root = home.getWindow().getDecorView();
		// The decor view must already have a size, since createBitmap throws on a zero width or
		// height.
		Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		// Three rounds of 500 ms plus a draw, then one more idle: 2 seconds of looper time in all.
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			root.draw(frame);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// The view belongs to the fragment as it is now; callers must fetch it again after
		// switching tabs, because it is rebuilt.
		return ReflectionHelpers.<List<Fragment>>getField(inter, "fragments").get(tab).getView();
	}

	/**
	 * The refreshable view is the inner ListView, and its pull header counts among its header
	 * views.
	 */
	static ListView list(View page) {
		return ((PullToRefreshListView) page.findViewById(R.id.list_view)).getRefreshableView();
	}

	/** The list's rows as its adapter builds them. */
	static List<View> rows(ListView list) {
		List<View> rows = new ArrayList<View>();
		// Only data rows: e.g. a count of 6 with one header and one footer visits positions 1 to
		// 4, four rows.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			// A null convertView makes the adapter build a fresh row, not the one on screen.
			rows.add(list.getAdapter().getView(i, null, list));
		}
		return rows;
	}

	/**
	 * Waits until the text under id, read from each data row in order, equals texts exactly, so an
	 * extra, missing or reordered row keeps it waiting.
	 */
	static void awaitRows(final ListView list, final int id, String... texts) throws Exception {
		final List<String> want = Arrays.asList(texts);
		ApiStub.await(() -> {
			List<String> shown = new ArrayList<String>();
			for (View row : rows(list)) {
				shown.add(text(row, id));
			}
			return shown.equals(want);
		});
	}

	/**
	 * Throws if id is missing or not a TextView.
	 */
	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/**
	 * The latest dialog is cast, so any other kind of dialog shown last makes this throw.
	 */
	static SweetAlertDialog dialog() {
		return (SweetAlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Waits for the latest dialog to take this title, then checks its message. */
	static void awaitDialog(final String title, String content) throws Exception {
		// Only the title is awaited; the message is checked once, so it must already be set when
		// the title shows.
		ApiStub.await(() -> title.equals(dialog().getTitleText()));
		assertEquals(content, dialog().getContentText());
	}

	/**
	 * FIND_VIEWS_WITH_TEXT matches text that contains button, ignoring case; the first match is
	 * clicked and none throws.
	 */
	static void click(Dialog d, String button) {
		ArrayList<View> found = new ArrayList<View>();
		d.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/**
	 * Builds the login screen from the given intent, fills both fields and taps login; the result
	 * comes later, so callers wait for it.
	 */
	static LoginOrRegisterActivity login(Intent intent, String name, String password) {
		LoginOrRegisterActivity a = Robolectric.buildActivity(LoginOrRegisterActivity.class, intent).setup().get();
		type(a, R.id.userName_login, name);
		type(a, R.id.password_login, password);
		a.findViewById(R.id.loginButton).performClick();
		return a;
	}

	/** The login prompt shows; its confirm opens the login screen, where lisi logs in. */
	private void confirmPromptAndLogIn() throws Exception {
		// Writing a letter and a new forum post both show this same prompt text.
		assertEquals("登录后才能进行写信操作，是否确认登录？", dialog().getContentText());
		click(dialog(), "确定");
		// next() reads from home, so the prompt must have started the login screen from home.
		final LoginOrRegisterActivity login = login(next(), "lisi", "pw");
		// The login screen finishing marks the end of the login; after it the application's
		// current user carries a session key.
		ApiStub.await(login::isFinishing);
	}

	/**
	 * getNextStartedActivity takes the intent off the queue, so a second call for the same start
	 * gives the next one or null.
	 */
	private Intent next() {
		return shadowOf(home).getNextStartedActivity();
	}

	/**
	 * Row 0 is the first data row, at position getHeaderViewsCount().
	 */
	private static void open(ListView list, int row) {
		int pos = list.getHeaderViewsCount() + row;
		list.performItemClick(rows(list).get(row), pos, list.getItemIdAtPosition(pos));
	}

	/**
	 * Indexes go in order to the type, status and department spinners; later spinners not given
	 * stay as they are. E.g. select(page, 4) sets only the type and then searches.
	 */
	private static void select(View page, int... indexes) {
		int[] ids = { R.id.type_spinner, R.id.state_spinner, R.id.department_spinner };
		for (int i = 0; i < indexes.length; i++) {
			((MaterialSpinner) page.findViewById(ids[i])).setSelectedIndex(indexes[i]);
		}
		page.findViewById(R.id.search).performClick();
	}

	/**
	 * The first letter matches all three filters and each other letter differs from it in one, so
	 * filtering by 1, 2, 2 leaves only the first.
	 */
	@Test
	public void lettersFilterByTypeStatusAndDepartmentAndOpenTheirReply() throws Exception {
		String t1 = "question_id:'51a57df3df85a70d545ec0eb',", b2 = "branch_id:'5212bc2d682e09147c7c4a8b',";
		View page = page("{supervision:[{_id:'s1',subject:'路灯不亮',name:'张三'," + t1 + b2
				+ "process_status:2,message:'北路路灯坏了',create_date:1480000000000,reply:'已修复',reply_date:1480100000000},"
				+ "{subject:'别的部门'," + t1 + "process_status:2,branch_id:'5212bc2d682e09147c7c4a8a'},"
				+ "{subject:'别的状态'," + t1 + b2 + "process_status:9},"
				+ "{subject:'别的类别',question_id:'51a57e10df85a70d545ec0ec'," + b2 + "process_status:2}]}", 0);
		ListView list = list(page);
		awaitRows(list, R.id.description, "路灯不亮", "别的部门", "别的状态", "别的类别");
		// A process_status of 9 shows as unknown in grey, while the 2 of row 0 shows as in
		// progress.
		TextView state = (TextView) rows(list).get(2).findViewById(R.id.state);
		assertEquals("[未知]", state.getText().toString());
		assertEquals(Color.parseColor("#FFCCCCCC"), state.getCurrentTextColor());
		assertEquals("[处理中]", text(rows(list).get(0), R.id.state));

		select(page, 1, 2, 2);
		awaitRows(list, R.id.description, "路灯不亮");
		// back from 百姓畅言, the page's view is made again; its filters hold each entry once
		tab(2);
		page = tab(0);
		list = list(page);
		MaterialSpinner types = (MaterialSpinner) page.findViewById(R.id.type_spinner);
		// Checking the item list catches filter entries added again when the page view is rebuilt.
		assertEquals(Arrays.asList("全选", "问题反映", "政府反馈", "建言献策", "咨询求助"), types.getItems());
		select(page, types.getItems().indexOf("建言献策"));
		awaitRows(list, R.id.description, "别的类别");
		// Index 0 in every spinner is 全选, which brings back all four letters.
		select(page, 0, 0, 0);
		awaitRows(list, R.id.description, "路灯不亮", "别的部门", "别的状态", "别的类别");

		open(list, 0);
		// The list click started the detail screen from home, so its intent is taken from there.
		final InterLetterDetailActivity detail = Robolectric.buildActivity(InterLetterDetailActivity.class, next()).setup().get();
		ApiStub.await(() -> "路灯不亮".equals(text(detail, R.id.subject)));
		// The department name is resolved from the letter's branch_id.
		assertEquals("受理部门:市发改委(物价局、绿指办)", text(detail, R.id.department));
		assertEquals("[处理中]", text(detail, R.id.state));
		assertEquals("已修复", text(detail, R.id.reply_content));
	}

	@Test
	public void writingALetterAsksForLoginThenPostsWithTheSession() throws Exception {
		View page = page("{" + USERS + "}", 0);
		page.findViewById(R.id.create).performClick();
		confirmPromptAndLogIn();

		page.findViewById(R.id.create).performClick();
		SupervisionCreateActivity create = Robolectric.buildActivity(SupervisionCreateActivity.class, next()).setup().get();
		assertEquals("lisi", text(create, R.id.contact));
		type(create, R.id.editSubject, "噪音扰民");
		type(create, R.id.editMessage, "夜间施工");
		((CheckBox) create.findViewById(R.id.cbShareOn)).setChecked(true);
		type(create, R.id.telephone, "0564-1234567");
		type(create, R.id.email, "lisi@example.org");
		type(create, R.id.address, "北路1号");
		// The title image acts as the submit button of the form.
		create.findViewById(R.id.title_image).performClick();
		awaitDialog("操作成功", "信件已提交");
		// The server stores the posted letter, so its fields are read back as sent.
		JSONObject letter = server.items("supervision").getJSONObject(0);
		assertEquals("lisi", letter.getString("name"));
		assertEquals("[true, lisi, 0564-1234567, lisi@example.org, 北路1号]", Arrays.asList(letter.getBoolean("share_on"),
				letter.getString("contact"), letter.getString("telephone"), letter.getString("email"), letter.getString("address")).toString());
		// Searching reloads the list, so the new letter shows.
		page.findViewById(R.id.search).performClick();
		awaitRows(list(page), R.id.description, "噪音扰民");

		// a session the stand-in doesn't know
		((CustomApplication) RuntimeEnvironment.getApplication()).getCurrentUser().setSession_key("gone");
		// Built with no intent; the unknown session key makes the server refuse the post.
		create = Robolectric.buildActivity(SupervisionCreateActivity.class).setup().get();
		create.findViewById(R.id.title_image).performClick();
		awaitDialog("操作失败", "请先登录");
	}

	@Test
	public void consultationsShowTheirStatusFromTheDatesAndOpenTheirLink() throws Exception {
		long now = System.currentTimeMillis(), day = 86400000L;
		View page = page("{interactionColl:[{title:'公园改造',link_url:'http://203.0.113.9/c1',startdate:" + (now + day)
				+ ",overdate:" + (now + 2 * day) + "},{title:'公交线路',startdate:" + (now - day) + ",overdate:" + (now + day)
				+ "},{title:'老街修缮',startdate:" + (now - 2 * day) + ",overdate:" + (now - day) + "},{title:'路名征集',startdate:"
				+ (now - day) + "}]}", 1);
		ListView list = list(page);
		awaitRows(list, R.id.subject, "公园改造", "公交线路", "老街修缮", "路名征集");
		awaitRows(list, R.id.status, "[等待征集]", "[正在征集]", "[征集结束]", "[正在征集]");

		open(list, 0);
		Intent intent = next();
		assertEquals("http://203.0.113.9/c1", intent.getStringExtra("linkUrl"));
		InteractionDetailActivity detail = Robolectric.buildActivity(InteractionDetailActivity.class, intent).setup().get();
		// The detail screen loads the linkUrl extra into its WebView.
		assertEquals("http://203.0.113.9/c1", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void forumFiltersByGroupAndOpensAPostWithRepliesAndAvatars() throws Exception {
		View page = page("{" + USERS + ",forumThread:[{_id:'f1',title:'河边散步',group_id:'5174f6be16661e0f4811b1cb',"
				+ "creator:{name:'lisi'},views:12,replies:1,body:'风景好',create_date:1480000000000},"
				+ "{title:'摄影作品',group_id:'5174f6be16661e0f4811b1cd',creator:{name:''}}],"
				+ "replies:[{thread_id:'f1',creator:{name:'wangwu'},body:'同感',create_date:1480000000000},"
				+ "{thread_id:'f1',creator:{name:'lisi'}}]}", 2);
		ListView list = list(page);
		awaitRows(list, R.id.status, "[lisi]", "[游客]");
		// Type index 4 keeps only the first thread's group.
		select(page, 4);
		awaitRows(list, R.id.subject, "河边散步");
		assertEquals("回帖数:1", text(rows(list).get(0), R.id.replyNum));

		open(list, 0);
		InterCollDetailActivity detail = Robolectric.buildActivity(InterCollDetailActivity.class, next()).setup().get();
		final ListView replies = (ListView) detail.findViewById(R.id.list_view);
		// Three items: the post itself and its two replies.
		ApiStub.await(() -> replies.getCount() == 3);
		View post = replies.getAdapter().getView(0, null, replies), reply = replies.getAdapter().getView(1, null, replies);
		assertEquals("河边散步", text(post, R.id.subject));
		assertEquals("浏览量:12", text(post, R.id.viewNumber));
		assertEquals("同感", text(reply, R.id.reply_content));
		assertEquals("wangwu", text(reply, R.id.userName));
		// lisi has an avatar, wangwu none
		assertEquals("http://bbs.example/media/upload/avatar/l.png",
				ReflectionHelpers.getField(post.findViewById(R.id.avatar).getTag(), "model"));
		assertEquals(null, reply.findViewById(R.id.avatar).getTag());
		// lisi's reply row reused for wangwu's drops the load of lisi's avatar
		View reused = replies.getAdapter().getView(1, replies.getAdapter().getView(2, null, replies), replies);
		assertEquals(null, reused.findViewById(R.id.avatar).getTag());
	}

	@Test
	public void aNewPostAsksForLoginThenLists() throws Exception {
		View page = page("{" + USERS + "}", 2);
		home.findViewById(R.id.title_operation1).performClick();
		confirmPromptAndLogIn();

		home.findViewById(R.id.title_operation1).performClick();
		BBSCreateActivity create = Robolectric.buildActivity(BBSCreateActivity.class, next()).setup().get();
		type(create, R.id.editSubject, "建议加装路灯");
		type(create, R.id.editMessage, "晚上太黑");
		create.findViewById(R.id.title_operation1).performClick();
		awaitDialog("操作成功", "发帖成功");
		// Type index 0 with a search reloads the whole list.
		select(page, 0);
		awaitRows(list(page), R.id.subject, "建议加装路灯");
		assertEquals("[lisi]", text(rows(list(page)).get(0), R.id.status));
	}

	@Test
	public void interviewsOpenTheirTextWithQuestionsAndTheirPictures() throws Exception {
		View page = page("{interactionLive:[{_id:'v1',title:'市长访谈',create_date:1480000000000,startdate:1480000000000,"
				+ "overdate:1480100000000,body:'访谈内容',pictures:[{title:'现场一',thumb_name:'http://img.example/1.jpg'},"
				+ "{title:'现场二',thumb_name:'http://img.example/2.jpg'}]}],"
				+ "replies:[{live_id:'v1',creator:{name:'网友甲'},body:'何时修路？',create_date:1480000000000}]}", 3);
		ListView list = list(page);
		awaitRows(list, R.id.subject, "市长访谈");

		rows(list).get(0).findViewById(R.id.viewTxt).performClick();
		InterOnlineDetailActivity txt = Robolectric.buildActivity(InterOnlineDetailActivity.class, next()).setup().get();
		final ListView detail = (ListView) txt.findViewById(R.id.list_view);
		// Three items: the interview, the 提问 label row and the reply.
		ApiStub.await(() -> detail.getCount() == 3);
		assertEquals("市长访谈", text(detail.getAdapter().getView(0, null, detail), R.id.subject));
		assertEquals("提问", ((TextView) detail.getAdapter().getView(1, null, detail)).getText().toString());
		assertEquals("何时修路？", text(detail.getAdapter().getView(2, null, detail), R.id.reply_content));

		rows(list).get(0).findViewById(R.id.viewPhoto).performClick();
		InterOnlinePicDetailActivity pics = Robolectric.buildActivity(InterOnlinePicDetailActivity.class, next()).setup().get();
		ViewPager pager = (ViewPager) pics.findViewById(R.id.viewpager);
		final WeChatPicDetailAdapter adapter = (WeChatPicDetailAdapter) pager.getAdapter();
		ApiStub.await(() -> adapter.getItemCount() == 2);
		View second = adapter.getView(1, null, pager);
		assertEquals("现场二", text(second, R.id.title));
		// Numbering starts at 1, so index 1 of 2 shows 2/2.
		assertEquals("2/2", text(second, R.id.number));
		assertEquals("访谈图片", text(pics, R.id.title_tv));
	}

	/** The menu's 登录注册 from HomeActivity. */
	private LoginOrRegisterActivity loginScreen() {
		// login_regist is on HomeActivity, so the login screen's intent is read from home.
		home.findViewById(R.id.login_regist).performClick();
		return Robolectric.buildActivity(LoginOrRegisterActivity.class, next()).setup().get();
	}

	@Test
	public void loginRefusesEmptyFieldsAndAWrongPasswordThenGreetsTheUser() throws Exception {
		page("{" + USERS + "}", 0);
		LoginOrRegisterActivity a = loginScreen();
		a.findViewById(R.id.loginButton).performClick();
		assertEquals("请将信息填写完整...", ShadowToast.getTextOfLatestToast());
		// A new screen from the same intent, since the first one stays open after the failure.
		a = login(a.getIntent(), "lisi", "wrong");
		awaitDialog("操作失败", "用户名或密码错误");
		assertEquals(null, ((CustomApplication) a.getApplication()).getCurrentUser());

		final LoginOrRegisterActivity ok = login(a.getIntent(), "lisi", "pw");
		ApiStub.await(ok::isFinishing);
		// the key the stand-in issued to lisi
		String key = ((CustomApplication) a.getApplication()).getCurrentUser().getSession_key();
		// The server's private sessions map links the issued key to the nickname.
		assertEquals("lisi", ReflectionHelpers.<java.util.Map<?, ?>>getField(server, "sessions").get(key));
		a = loginScreen();
		assertEquals("lisi您好，您当前正在登录", text(a, R.id.currentUser));
		assertEquals("切换登录", text(a, R.id.loginButton));
	}

	@Test
	public void registerShowsTheProtocolThenChecksTheFormAndStoresTheUser() throws Exception {
		page("{" + USERS + "}", 0);
		LoginOrRegisterActivity a = loginScreen();
		a.findViewById(R.id.registerButton).performClick();
		View accept = a.findViewById(R.id.accept);
		assertEquals(View.GONE, accept.getVisibility());
		WebView web = (WebView) a.findViewById(R.id.content);
		// onPageFinished is called here by hand, since the shadow WebView loads no page by itself.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, accept.getVisibility());
		accept.performClick();
		assertTrue(a.findViewById(R.id.userName).isShown());

		a.findViewById(R.id.submit).performClick();
		assertEquals("请将信息填写完整...", ShadowToast.getTextOfLatestToast());
		type(a, R.id.userName, "lisi");
		type(a, R.id.password, "123");
		type(a, R.id.confirm_pwd, "124");
		type(a, R.id.email, "z@example.org");
		a.findViewById(R.id.submit).performClick();
		assertEquals("密码前后不一致，请确认输入...", ShadowToast.getTextOfLatestToast());
		type(a, R.id.confirm_pwd, "123");
		a.findViewById(R.id.submit).performClick();
		// The nickname already belongs to the seeded account, so the server refuses it.
		awaitDialog("操作失败", "用户名已被注册");

		type(a, R.id.userName, "zhaoliu");
		a.findViewById(R.id.submit).performClick();
		ApiStub.await(() -> "信息提交成功，请等待相关人员审核...".equals(dialog().getContentText()));
		// Index 1 follows the seeded account; new users wait for approval.
		assertEquals(false, server.items("users").getJSONObject(1).getBooleanValue("approved"));
	}
}
