/*
 * Robolectric tests for the 两微矩阵 tab, opened as tab 5 through LeadersTest.home, using
 * LeadersTest's find, next and page helpers. A test first fills the shared accounts array with
 * add(), and start() then serves it, so both WeChat and Weibo accounts arrive under the "weibo"
 * key, told apart by channel_id. gallery() reads the public pictures directory to see whether a QR
 * picture was saved. requestThreads() takes a snapshot of thread names to tell whether a tap sent
 * a request.
 */
package com.fenvovan.luangov;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.fenvovan.luangov.activities.ContentWebDetailActivity;
import com.fenvovan.luangov.activities.HomeActivity;
import com.fenvovan.luangov.activities.WeChatPicDetailActivity;
import com.fenvovan.luangov.adapter.WeChatPicDetailAdapter;
import com.fenvovan.luangov.fragments.DoubleWeFragment;
import com.fenvovan.luangov.model.WeModel;
import com.fenvovan.luangov.utils.Config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.fenvovan.luangov.LeadersTest.find;
import static com.fenvovan.luangov.LeadersTest.next;
import static com.fenvovan.luangov.LeadersTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 两微矩阵's WeChat and Weibo grids, the WeChat picture pager and saving a QR picture. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

	@Rule
	public ApiStub api = new ApiStub();

	/** A picture the image loader can load (the stand-in answers images with 404). */
	private static final String PICTURE = "android.resource://com.fenvovan.luangov/" + R.drawable.none_thumb;

	/**
	 * Per-test list of account objects; it must be filled before start() and can be cleared and
	 * served again.
	 */
	private final JSONArray accounts = new JSONArray();

	/** Adds n accounts title0.. of the channel in url (Config.WeChats or WeBos). */
	private void add(String url, String title, int n, String thumb) {
		for (int i = 0; i < n; i++) {
			// The channel id is the text after the first "=" in the Config URL, and a URL without
			// "=" throws. For example, title "市" with n 3 gives 市0, 市1 and 市2, each with its own
			// numbered link.
			accounts.add(new JSONObject().fluentPut("channel_id", url.split("=")[1]).fluentPut("title", title + i)
					.fluentPut("thumb_name", thumb).fluentPut("link_url", "http://203.0.113.9/" + i));
		}
	}

	private HomeActivity start() throws Exception {
		api.start(new JSONObject().fluentPut("weibo", accounts));
		return LeadersTest.home(5);
	}

	private static String[] gallery() {
		String[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
		// list() gives null when the directory does not exist, which counts as nothing saved.
		return saved == null ? new String[0] : saved;
	}

	/** Names of the running unnamed threads, which is how KJHttp runs each request. */
	private static Set<String> requestThreads() {
		Set<String> names = new HashSet<String>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Threads started without a name get default names beginning with "Thread-".
			if (t.getName().startsWith("Thread-")) {
				names.add(t.getName());
			}
		}
		return names;
	}

	@Test
	public void wechatTabOpensPagerAtTheTappedAccountAndSavesItsQrCode() throws Exception {
		add(Config.WeChats[0], "市", 3, "http://img.example/qr.png");
		HomeActivity home = start();
		View wechat = page(home, DoubleWeFragment.class, 0);
		ApiStub.await(() -> find(wechat, "市2") != null);
		((View) find(wechat, "市1").getParent()).performClick();
		Activity pager = next(home, WeChatPicDetailActivity.class);
		ViewPager pages = (ViewPager) pager.findViewById(R.id.viewpager);
		ApiStub.await(() -> pages.getAdapter().getCount() == 3 && pages.getCurrentItem() == 1);
		View shown = ((WeChatPicDetailAdapter) pages.getAdapter()).getPrimaryItem();
		// The page number is 1-based over all accounts: index 1 of 3 shows 2/3.
		assertEquals("2/3", ((TextView) shown.findViewById(R.id.number)).getText().toString());
		pager.findViewById(R.id.title_operation1).performClick();
		// title_operation1 opens a dialog whose 保存二维码 item saves the shown account's QR picture.
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存二维码").performClick();
		ApiStub.await(() -> gallery().length == 1);
	}

	@Test
	public void gridPagesOpensTappedAccountOfLoadedTypeAndQueriesOnTypeChangeOnly() throws Exception {
		add(Config.WeChats[0], "市", 22, PICTURE);
		add(Config.WeChats[1], "部门", 1, null);
		HomeActivity home = start();
		View wechat = page(home, DoubleWeFragment.class, 0);
		PullToRefreshGridView grid = (PullToRefreshGridView) wechat.findViewById(R.id.gridView);
		GridView cells = grid.getRefreshableView();
		// The first page holds 20 of the 22 type-0 accounts.
		ApiStub.await(() -> cells.getCount() == 20);
		assertEquals(Mode.BOTH, grid.getMode());
		pullUp(grid);
		ApiStub.await(() -> cells.getCount() == 22);
		// With all 22 loaded, pull-up is expected to be switched off.
		assertEquals(Mode.PULL_FROM_START, grid.getMode());

		Set<String> before = requestThreads();
		wechat.findViewById(R.id.search).performClick();
		// Searching with the type unchanged must start no new request thread.
		assertTrue("no request for an unchanged type", before.containsAll(requestThreads()));
		// a new type chosen but not queried: the tile still opens its own account
		MaterialSpinner type = (MaterialSpinner) wechat.findViewById(R.id.type_spinner);
		// Selecting type 1 without searching leaves the type-0 tiles in the grid.
		type.setSelectedIndex(1);
		// Scrolling to the last tile makes 市21 exist as a child view so it can be found and
		// tapped.
		cells.setSelection(21);
		shadowOf(Looper.getMainLooper()).idle();
		((View) find(wechat, "市21").getParent()).performClick();
		Activity pager = next(home, WeChatPicDetailActivity.class);
		ViewPager pages = (ViewPager) pager.findViewById(R.id.viewpager);
		// The pager holds all 22 loaded accounts and opens at the tapped one, index 21.
		ApiStub.await(() -> pages.getAdapter().getCount() == 22 && pages.getCurrentItem() == 21);
		View shown = ((WeChatPicDetailAdapter) pages.getAdapter()).getPrimaryItem();
		assertEquals("市21", ((TextView) shown.findViewById(R.id.title)).getText().toString());
		assertEquals("22/22", ((TextView) shown.findViewById(R.id.number)).getText().toString());

		// Waits until every visible tile shows its loaded picture instead of the default, so the
		// reuse check below starts from tiles that do have a picture.
		ApiStub.await(() -> {
			for (int i = 0; i < cells.getChildCount(); i++) {
				if (defaultPicture(cells.getChildAt(i))) {
					return false;
				}
			}
			return true;
		});
		wechat.findViewById(R.id.search).performClick();
		// Searching now runs the pending type 1 and leaves only 部门0.
		ApiStub.await(() -> cells.getCount() == 1 && find(wechat, "部门0") != null);
		assertTrue("a reused tile without picture drops the old one", defaultPicture((View) find(wechat, "部门0").getParent()));
		// Served again with no accounts, type 0 ends in the 暂无数据 empty message.
		accounts.clear();
		api.start(new JSONObject().fluentPut("weibo", accounts));
		type.setSelectedIndex(0);
		wechat.findViewById(R.id.search).performClick();
		ApiStub.await(() -> find(wechat, "暂无数据") != null);
	}

	@Test
	public void confirmedLongPressSavesQrCodeAndWeiboOpensLink() throws Exception {
		add(Config.WeChats[0], "市", 1, PICTURE);
		add(Config.WeBos[0], "微博", 1, null);
		HomeActivity home = start();
		View wechat = page(home, DoubleWeFragment.class, 0);
		View weibo = page(home, DoubleWeFragment.class, 1);
		ApiStub.await(() -> find(wechat, "市0") != null && find(weibo, "微博0") != null);

		// A long press on the tile asks for confirmation instead of opening the pager.
		longPress((View) find(wechat, "市0").getParent());
		assertNull("a long press opens nothing", shadowOf(home).getNextStartedActivity());
		SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("是否确认保存二维码?", ask.getTitleText());
		find(ask.getWindow().getDecorView(), "确定").performClick();
		ApiStub.await(() -> gallery().length == 1);

		// The grid is found as the parent of the Weibo tile.
		GridView weibos = (GridView) find(weibo, "微博0").getParent().getParent();
		weibos.performItemClick(weibos.getChildAt(0), 0, 0);
		// A Weibo account opens its link_url in the web screen.
		assertEquals("http://203.0.113.9/0", next(home, ContentWebDetailActivity.class).getIntent().getStringExtra("linkUrl"));
	}

	private static boolean defaultPicture(View tile) {
		// True when the avatar still shows icon_hall2, the picture used when none is loaded.
		return shadowOf(((ImageView) tile.findViewById(R.id.avatar)).getDrawable()).getCreatedFromResId() == R.drawable.icon_hall2;
	}

	/** A finger held on grid tile v past the long-press time, then lifted. */
	private static void longPress(View v) {
		View grid = (View) v.getParent();
		// The events go to the grid, not the tile, at a point 5 pixels inside the tile's top-left
		// corner.
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, v.getLeft() + 5, v.getTop() + 5, 0));
		// Idling past the long-press timeout lets the grid's pending long-press check fire before
		// the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, v.getLeft() + 5, v.getTop() + 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scrolls to the end and drags up past the footer. */
	private static void pullUp(PullToRefreshGridView grid) {
		// Selecting the last cell scrolls the grid to its end, which the pull from the end
		// requires.
		grid.getRefreshableView().setSelection(grid.getRefreshableView().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		// The finger moves 500 pixels upward in total, far enough past the footer to start a
		// pull-up refresh.
		int[] ys = {200, 180, 170, -300, -300};
		for (int i = 0; i < actions.length; i++) {
			MotionEvent e = MotionEvent.obtain(0, i, actions[i], 100, ys[i], 0);
			grid.dispatchTouchEvent(e);
			e.recycle();
		}
	}
}
