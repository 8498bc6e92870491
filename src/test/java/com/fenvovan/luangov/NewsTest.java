/*
 * Robolectric tests that drive the news screens of HomeActivity against the ApiStub rule, which
 * serves the JSON passed to api.start for the whole test. Each test starts the stub first, builds
 * HomeActivity, reaches a channel page of the HomeFragment with channel(), waits for its rows with
 * rows() and ApiStub.await, and taps a row with tap(). tap() hands back the started intent, and
 * open() turns that intent into the next activity. The static helpers share no state, so every
 * step reads the views it needs again.
 */
package com.fenvovan.luangov;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenvovan.luangov.activities.ContentDetailActivity;
import com.fenvovan.luangov.activities.ContentWebDetailActivity;
import com.fenvovan.luangov.activities.GovPicNewsDetailActivity;
import com.fenvovan.luangov.activities.HomeActivity;
import com.fenvovan.luangov.activities.MyFavorListActivity;
import com.fenvovan.luangov.activities.TxtInfoListActivity;
import com.fenvovan.luangov.activities.VideoDetailActivity;
import com.fenvovan.luangov.fragments.HomeFragment;
import com.fenvovan.luangov.stubs.ApiServer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News channels and slideshow, articles, favourites, picture news, video, specials. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * Channel ids written into item JSON: the tests expect rows tagged A on page 0, and rows
	 * tagged PIC on page 3 and in the slideshow.
	 */
	private static final String A = "5211d754682e091fbc77a52a", PIC = "5211d754682e091fbc77a52d";

	/**
	 * Each test calls api.start(json), which returns a server handle whose stop() makes later
	 * requests fail.
	 */
	@Rule
	public ApiStub api = new ApiStub();

	private static HomeActivity home() {
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// fragments and views exist on return.
		return Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
	}

	/** Shows channel page i of the 资讯 tab by its title; returns that page's fragment. */
	private static Fragment channel(HomeActivity home, int i) {
		// Keeps the last HomeFragment found; if there is none, news stays null and the click below
		// throws.
		Fragment news = null;
		for (Fragment f : home.getFragmentManager().getFragments()) {
			news = f instanceof HomeFragment ? f : news;
		}
		((ViewGroup) news.getView().findViewById(R.id.tabs)).getChildAt(i).performClick();
		// Pages are matched by their "type" argument, which equals the tab index; null is returned
		// if no page carries it.
		for (Fragment f : news.getChildFragmentManager().getFragments()) {
			if (f.getArguments().getInt("type") == i) {
				return f;
			}
		}
		return null;
	}

	private static PullToRefreshListView ptr(Fragment f) {
		return (PullToRefreshListView) f.getView().findViewById(R.id.list_view);
	}

	/** Waits for the page's list to hold n rows; returns the list. */
	private static ListView rows(Fragment f, final int n) throws Exception {
		final ListView list = ptr(f).getRefreshableView();
		// Header and footer views are subtracted, so n counts data rows only.
		ApiStub.await(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == n);
		return list;
	}

	/** Taps row i (after the pull header) and returns the intent of the screen it starts. */
	private static Intent tap(Activity from, ListView list, int i) {
		// Adapter positions include the pull-to-refresh header, so data row i sits at i plus the
		// header count.
		int pos = i + list.getHeaderViewsCount();
		// The row view is built from the adapter, and pos serves as both the position and the id.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		// getNextStartedActivity consumes the recorded intent and gives null when the tap started
		// nothing.
		return shadowOf(from).getNextStartedActivity();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// Fails at once if the tap opened a different screen than expected.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * more is either empty or starts with ", " followed by further members. For example, item("b",
	 * X, "动态", "") gives {"_id": "b", "channel": ["X"], "title": "动态"}. Nothing is escaped, so a
	 * quote in any argument would break the JSON.
	 */
	private static String item(String id, String channel, String title, String more) {
		return "{\"_id\": \"" + id + "\", \"channel\": [\"" + channel + "\"], \"title\": \"" + title + "\"" + more + "}";
	}

	@Test
	public void channelsListPageRefreshAndSlideshow() throws Exception {
		// 25 items on channel A against a page size of 20 leave 5 for pull-up; the 5 PIC items
		// feed page 3 and the slideshow.
		StringBuilder a = new StringBuilder();
		for (int i = 0; i < 25; i++) {
			a.append(item("a" + i, A, "要闻" + i, "")).append(", ");
		}
		for (int i = 0; i < 5; i++) {
			a.append(item("p" + i, PIC, "图" + i, "")).append(", ");
		}
		api.start("{\"content\": [" + a + item("b", "58109b161ea8ac0411000001", "动态", "") + ", "
				+ item("c", "5211d754682e091fbc77a530", "县区", "") + "], \"vod\": [{\"_id\": \"v\", \"title\": \"视频\"}],"
				+ " \"special\": [{\"_id\": \"s\", \"title\": \"专题\"}]}");
		HomeActivity home = home();
		Fragment first = channel(home, 0);
		// Only the first 20 A rows arrive on the first load.
		rows(first, 20);
		final InfiniteViewPager pager = (InfiniteViewPager) first.getView().findViewById(R.id.viewpager);
		// Four slides are expected from the five picture items.
		ApiStub.await(() -> pager.getAdapter().getCount() == 4);
		// Advancing the clock lets the slideshow's timer move it from slide 0 to slide 1.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(1, pager.getCurrentItem());

		// The listener the page registered is read by reflection and called directly instead of
		// faking a drag.
		PullToRefreshBase.OnRefreshListener2 pull = ReflectionHelpers.getField(ptr(first), "mOnRefreshListener2");
		pull.onPullUpToRefresh(ptr(first));
		rows(first, 25);
		// Once all 25 rows are loaded, pull-up is expected to be switched off, leaving only
		// pull-down.
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ptr(first).getMode());
		pull.onPullDownToRefresh(ptr(first));
		// Pull-down reloads from the start, back to the first 20 rows.
		rows(first, 20);

		// Expected first row for pages 1 to 5: item b, the vod entry, the first picture item, item
		// c and the special.
		String[] titles = {"动态", "视频", "图0", "县区", "专题"};
		for (int i = 1; i < 6; i++) {
			Fragment page = channel(home, i);
			// Page 3 lists all 5 PIC items; every other page has one row.
			ListView l = rows(page, i == 3 ? 5 : 1);
			// Position 1 is the first data row after the single header.
			assertEquals(titles[i - 1], ((TextView) l.getAdapter().getView(1, null, l).findViewById(R.id.subject)).getText().toString());
			// Only page 0 shows the slideshow.
			assertEquals(View.GONE, page.getView().findViewById(R.id.viewpager).getVisibility());
		}
		// Returning to page 0 keeps its 20 rows and its 4 slides.
		rows(channel(home, 0), 20);
		assertEquals(4, slides(home).getAdapter().getCount());
	}

	private static InfiniteViewPager slides(HomeActivity home) {
		return (InfiniteViewPager) channel(home, 0).getView().findViewById(R.id.viewpager);
	}

	@Test
	public void slideshowFallsBackToItsCachedCopy() throws Exception {
		String data = "{\"content\": [" + item("p0", PIC, "图0", "") + ", " + item("p1", PIC, "图1", "") + "]}";
		// The server is stopped before any screen exists, so this first slideshow has neither data
		// nor a stored copy.
		api.start(data).stop();
		InfiniteViewPager none = ApiStub.awaitRequests(() -> slides(home()));
		ApiServer server = api.start(data);
		final InfiniteViewPager good = slides(home());
		ApiStub.await(() -> good.getAdapter().getCount() == 2);
		// Checked after the good load so that the earlier pager is shown to have stayed empty.
		assertEquals(0, none.getAdapter().getCount());
		server.stop();
		// With the server stopped again, this pager can only get its 2 slides from what the
		// previous run kept.
		final InfiniteViewPager cached = slides(home());
		ApiStub.await(() -> cached.getAdapter().getCount() == 2);
	}

	@Test
	public void rowOpensArticleOrWebPage() throws Exception {
		// a1 has a date, a source and a body; a2 has only link_url. The tests expect a1 to open
		// the article screen and a2 the web screen.
		api.start("{\"content\": [" + item("a1", A, "要闻", ", \"update_date\": 1500030000000, \"copy_from\": \"市政府\", \"body\": \"<p>正文</p>\"")
				+ ", " + item("a2", A, "外链", ", \"link_url\": \"http://203.0.113.9/a2\"") + "]}");
		HomeActivity home = home();
		ListView list = rows(channel(home, 0), 2);
		Intent article = tap(home, list, 0);
		assertEquals("a1", article.getStringExtra("ContentId"));
		// Content type 1 is what rows of page 0 pass on.
		assertEquals(1, article.getIntExtra("ContentType", -1));
		final ContentDetailActivity detail = open(ContentDetailActivity.class, article);
		ApiStub.await(() -> text(detail, R.id.subject).equals("要闻"));
		// The millisecond update_date is shown as a day after the 发布日期: label.
		assertEquals("发布日期:2017-07-14", text(detail, R.id.createDate));
		assertEquals("信息来源:市政府", text(detail, R.id.copyFrom));
		// The body HTML is loaded into the WebView as data, wrapped in more markup, so only
		// containment is checked.
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.content)).getLastLoadData().data.contains("<p>正文</p>"));
		Intent web = tap(home, list, 1);
		ContentWebDetailActivity page = open(ContentWebDetailActivity.class, web);
		assertEquals("http://203.0.113.9/a2", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void pictureRowsAndSlidesOpenPictureNews() throws Exception {
		api.start("{\"content\": [" + item("p1", PIC, "图片", ", \"update_date\": 1500030000000") + "]}");
		HomeActivity home = home();
		final InfiniteViewPager pager = slides(home);
		ApiStub.await(() -> pager.getAdapter().getCount() == 1);
		// Tapping the first slide starts picture news with the item's id in the "id" extra.
		pager.getChildAt(0).performClick();
		assertEquals("p1", shadowOf(home).getNextStartedActivity().getStringExtra("id"));
		// Page 3 is the picture channel, and its row opens the same picture news screen.
		Intent row = tap(home, rows(channel(home, 3), 1), 0);
		final GovPicNewsDetailActivity detail = open(GovPicNewsDetailActivity.class, row);
		ApiStub.await(() -> text(detail, R.id.subject).equals("图片"));
		assertEquals("发布日期:2017-07-14", text(detail, R.id.createDate));
	}

	@Test
	public void videoRowPlaysItsLink() throws Exception {
		// 20 videos, the first 8 with a picture the image loader can load (the stand-in answers images with 404)
		StringBuilder vods = new StringBuilder();
		for (int i = 1; i <= 20; i++) {
			vods.append(i > 1 ? ", " : "").append("{\"_id\": \"v" + i + "\", \"title\": \"视频第" + i + "期\"")
					.append(i <= 8 ? ", \"thumb_name\": \"android.resource://com.fenvovan.luangov/" + R.drawable.icon_hall2 + "\"" : "")
					.append(i == 1 ? ", \"link_url\": \"http://203.0.113.9/v.mp4\"}" : "}");
		}
		api.start("{\"vod\": [" + vods + "]}");
		HomeActivity home = home();
		final ListView list = rows(channel(home, 2), 20);
		// scrolled down a little at a time, as a finger does: no row without a picture shows another video's
		while (list.getLastVisiblePosition() < list.getCount() - 1) {
			list.scrollListBy(40);
			ApiStub.await(() -> {
				boolean loaded = true;
				for (int i = 0; i < list.getChildCount(); i++) {
					TextView title = (TextView) list.getChildAt(i).findViewById(R.id.subject);
					if (title != null) {
						Drawable shown = ((ImageView) list.getChildAt(i).findViewById(R.id.thumb)).getDrawable();
						// A row counts as showing no picture when its drawable was created from
						// none_thumb.
						boolean none = shown != null && shadowOf(shown).getCreatedFromResId() == R.drawable.none_thumb;
						// The digits are pulled out of the title, for example "视频第12期" gives 12,
						// and only videos 1 to 8 have a picture.
						boolean picture = Integer.parseInt(title.getText().toString().replaceAll("\\D", "")) <= 8;
						assertTrue(title.getText() + " shows another video's picture", picture || none);
						// A picture row that still shows none_thumb has not loaded yet, so the
						// wait repeats until every such row has.
						loaded &= !(picture && none);
					}
				}
				return loaded;
			});
		}
		// Tapping v1 first shows a loading dialog while its details are fetched.
		tap(home, list, 0);
		final SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在加载...", dialog.getTitleText());
		// The player is started only after the dialog closes.
		ApiStub.await(() -> !dialog.isShowing());
		Intent play = shadowOf(home).getNextStartedActivity();
		// link_url is passed on as "resource", and the player plays that same URI.
		assertEquals("http://203.0.113.9/v.mp4", play.getStringExtra("resource"));
		assertEquals("v1", play.getStringExtra("id"));
		VideoDetailActivity video = open(VideoDetailActivity.class, play);
		VideoView view = (VideoView) video.findViewById(R.id.videoView);
		assertEquals("http://203.0.113.9/v.mp4", shadowOf(view).getVideoURIString());
		assertTrue(view.isPlaying());
	}

	@Test
	public void specialOpensItsLinkOrItsList() throws Exception {
		// s1 has its own link; s2 has none and owns the one specialcontent item c1.
		api.start("{\"special\": [{\"_id\": \"s1\", \"title\": \"外链专题\", \"link_url\": \"http://203.0.113.9/s1\"}, {\"_id\": \"s2\", \"title\": \"专题\"}],"
				+ " \"specialcontent\": [{\"_id\": \"c1\", \"special_id\": \"s2\", \"title\": \"专题文章\", \"update_date\": 1500030000000}]}");
		HomeActivity home = home();
		ListView list = rows(channel(home, 5), 2);
		// A special with link_url passes it on as "linkUrl".
		assertEquals("http://203.0.113.9/s1", tap(home, list, 0).getStringExtra("linkUrl"));
		final TxtInfoListActivity specials = open(TxtInfoListActivity.class, tap(home, list, 1));
		assertEquals("专题列表", text(specials, R.id.title_tv));
		final ListView l = ((PullToRefreshListView) specials.findViewById(R.id.list_view)).getRefreshableView();
		// This is the raw count, not reduced by header and footer views as rows() does; it stands
		// for the single c1 row.
		ApiStub.await(() -> l.getCount() == 3);
		Intent article = tap(specials, l, 0);
		// Content type 5 marks a special's article.
		assertEquals(5, article.getIntExtra("ContentType", -1));
		final ContentDetailActivity detail = open(ContentDetailActivity.class, article);
		ApiStub.await(() -> text(detail, R.id.subject).equals("专题文章"));
	}

	/** Taps 添加收藏/取消收藏 and checks the toast and the button's new text. */
	private static void favour(Activity detail, String toast, String button) {
		// Each click flips the favourite state, so the expected toast and text alternate.
		detail.findViewById(R.id.title_operation1).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(button, text(detail, R.id.title_operation1));
	}

	@Test
	public void favouritesAreStoredListedAndDropped() throws Exception {
		// x1 is on both channels, so it appears as an article on page 0 and as picture news on
		// page 3.
		api.start("{\"content\": [{\"_id\": \"x1\", \"channel\": [\"" + A + "\", \"" + PIC + "\"], \"title\": \"收藏\", \"update_date\": 1500030000000}]}");
		HomeActivity home = home();
		final ContentDetailActivity article = open(ContentDetailActivity.class, tap(home, rows(channel(home, 0), 1), 0));
		ApiStub.await(() -> text(article, R.id.title_operation1).equals("添加收藏"));
		// Three toggles leave the article favoured.
		favour(article, "已收藏", "取消收藏");
		favour(article, "已取消收藏", "添加收藏");
		favour(article, "已收藏", "取消收藏");
		article.onBackPressed();
		// Pressing back without a change to report gives RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(article).getResultCode());
		final GovPicNewsDetailActivity picture = open(GovPicNewsDetailActivity.class, tap(home, rows(channel(home, 3), 1), 0));
		ApiStub.await(() -> text(picture, R.id.title_operation1).equals("添加收藏"));
		// Favouring x1 again as picture news stores a second entry, so the favourites list holds
		// two.
		favour(picture, "已收藏", "取消收藏");

		// The favourites list is opened from HomeActivity's my_favor button.
		home.findViewById(R.id.my_favor).performClick();
		MyFavorListActivity favs = open(MyFavorListActivity.class, shadowOf(home).getNextStartedActivity());
		ListView list = (ListView) favs.findViewById(R.id.list_view);
		assertEquals(2, list.getCount());
		// The picture entry is listed first and opens picture news with the "id" extra.
		Intent first = tap(favs, list, 0);
		assertEquals("x1", first.getStringExtra("id"));
		final GovPicNewsDetailActivity again = open(GovPicNewsDetailActivity.class, first);
		ApiStub.await(() -> text(again, R.id.title_operation1).equals("取消收藏"));
		favour(again, "已取消收藏", "添加收藏");
		again.findViewById(R.id.title_back).performClick();
		// Leaving after unfavouring returns result code 1002.
		assertEquals(1002, shadowOf(again).getResultCode());
		// Passing that result back to the list is what removes the entry, leaving one row.
		shadowOf(favs).receiveResult(first, 1002, shadowOf(again).getResultIntent());
		assertEquals(1, list.getCount());
		Intent second = tap(favs, list, 0);
		assertEquals("x1", second.getStringExtra("ContentId"));
		assertEquals(1, second.getIntExtra("ContentType", -1));
		// The remaining article entry carries its new list position, 0.
		assertEquals(0, second.getIntExtra("MyFavorPosition", -1));
		final ContentDetailActivity stored = open(ContentDetailActivity.class, second);
		ApiStub.await(() -> text(stored, R.id.title_operation1).equals("取消收藏"));
	}

	@Test
	public void failedDetailAndVideoRequestsEndAsWritten() throws Exception {
		ApiServer server = api.start("{\"vod\": [{\"_id\": \"v1\", \"title\": \"视频\"}]}");
		// An id that the served JSON lacks.
		final ContentDetailActivity article = Robolectric.buildActivity(ContentDetailActivity.class,
				new Intent().putExtra("ContentId", "none").putExtra("ContentType", 1)).setup().get();
		// When the request fails, the spinner hides, the subject stays empty and the favourite
		// button stays hidden.
		ApiStub.await(() -> article.findViewById(R.id.waiting).getVisibility() == View.GONE);
		assertEquals("", text(article, R.id.subject));
		assertFalse(article.findViewById(R.id.title_operation1).isShown());
		Robolectric.buildActivity(GovPicNewsDetailActivity.class, new Intent().putExtra("id", "none")).setup();
		ApiStub.await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
		SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("操作失败", dialog.getTitleText());
		// The content text is expected to be the failure message for id none.
		assertEquals("Not Found: Content none", dialog.getContentText());

		HomeActivity home = home();
		ListView videos = rows(channel(home, 2), 1);
		// The list has loaded; the server is stopped just before tapping, so only the detail
		// request fails.
		server.stop();
		tap(home, videos, 0);
		final SweetAlertDialog loading = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		ApiStub.await(() -> "操作失败".equals(loading.getTitleText()));
		// The loading dialog is turned into a failure dialog and kept showing, and no player
		// starts.
		assertTrue(loading.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
