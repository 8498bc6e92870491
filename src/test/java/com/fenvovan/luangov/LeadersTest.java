/*
 * Robolectric tests of the leader screens: a home tab, the leader list screen with one pager page
 * per type, a leader's detail list and its 更多 lists, all against data seeded through ApiStub.
 * Helpers find a shown TextView by exact text, fetch a pager page's view by its fragment tag,
 * scroll a list so a row becomes a real child, and check which activity was started before
 * building it. DATA has three leaders in two types, two articles for L1 (one with link_url) and
 * one video for L1.
 */
package com.fenvovan.luangov;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenvovan.luangov.activities.ContentDetailActivity;
import com.fenvovan.luangov.activities.ContentWebDetailActivity;
import com.fenvovan.luangov.activities.HomeActivity;
import com.fenvovan.luangov.activities.LeaderDetialActivity;
import com.fenvovan.luangov.activities.LeaderListActivity;
import com.fenvovan.luangov.activities.LeaderMoreListActivity;
import com.fenvovan.luangov.activities.VideoDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 领导之窗, a leader's detail and its 更多 lists. */
@RunWith(RobolectricTestRunner.class)
public class LeadersTest {

	/**
	 * Written with single quotes, which start turns into double quotes; L2 has no photo, L3 is of
	 * the other type, c2's link_url opens the web detail and c1 the native one.
	 */
	private static final String DATA = "{'leader': [{'_id': 'L1', 'type': '57dfd7d07f8b9a1d3464d36f', 'name': '张三',"
			+ " 'photo': 'http://img.example/1.png', 'duty': '全面工作', 'contact_info': ''},"
			+ " {'_id': 'L2', 'type': '57dfd7d07f8b9a1d3464d36f', 'name': '李四'},"
			+ " {'_id': 'L3', 'type': '52180e8ed49d863e06000000', 'name': '王五', 'photo': 'http://img.example/3.png'}],"
			+ " 'content': [{'_id': 'c1', 'leader_id': 'L1', 'title': '调研'},"
			+ " {'_id': 'c2', 'leader_id': 'L1', 'title': '会议', 'link_url': 'http://203.0.113.5/a'}],"
			+ " 'vod': [{'_id': 'v1', 'leader_id': 'L1', 'title': '讲话', 'link_url': 'http://203.0.113.5/v.mp4'}]}";

	@Rule
	public ApiStub api = new ApiStub();

	private void start(String json) throws Exception {
		// Every single quote is replaced, so a value can't hold an apostrophe.
		api.start(json.replace('\'', '"'));
	}

	static HomeActivity home(int tab) {
		// The tab index is the child index in HomeActivity's tab bar.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((ViewGroup) ReflectionHelpers.getField(home, "tabs")).getChildAt(tab).performClick();
		return home;
	}

	/** The shown view whose text is text, or null. */
	static View find(View v, String text) {
		// isShown needs the view and all its ancestors visible, so copies on hidden pages are
		// skipped; the search is depth first and returns the first match.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
			return v;
		}
		// The instanceof test in the condition lets leaf views skip the loop.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The root view of page pos of a tab fragment (LeaderFragment, DoubleWeFragment) shown in host. */
	static View page(Activity host, Class<?> tabs, int pos) {
		// Idling first lets pending fragment transactions commit before the fragments are read.
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : host.getFragmentManager().getFragments()) {
			if (tabs.isInstance(f)) {
				// Relies on page fragments tagged with this pattern; a missing tag throws on
				// getView.
				return f.getChildFragmentManager().findFragmentByTag("page:" + R.id.vp + ":" + pos).getView();
			}
		}
		return null;
	}

	/** Checks the activity that from started and starts it. */
	static Activity next(Activity from, Class<? extends Activity> cls) {
		// The intent is taken off the queue; no started activity means a null intent and a throw
		// here.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static ListView list(View root) {
		return ((PullToRefreshListView) root.findViewById(R.id.list_view)).getRefreshableView();
	}

	/** Scrolls the list to pos (the pull header is position 0) and gives its row. */
	private static View row(ListView list, int pos) {
		// Only visible rows are children, so the child index is offset by the first visible
		// position: e.g. pos 6 with position 4 first gives child 2.
		list.setSelection(pos);
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(pos - list.getFirstVisiblePosition());
	}

	private Activity detail() {
		// Opens L1's detail directly, without going through a list.
		return Robolectric.buildActivity(LeaderDetialActivity.class, new Intent().putExtra("leaderId", "L1")).setup().get();
	}

	@Test
	public void leaderTabOpensLeaderThenMoreActivitiesThenArticle() throws Exception {
		start(DATA);
		// Tab 3 is the leader tab; the name's grandparent is the clickable row.
		HomeActivity home = home(3);
		View tab = home.getWindow().getDecorView();
		ApiStub.await(() -> find(tab, "张三") != null);
		((View) find(tab, "张三").getParent().getParent()).performClick();
		Activity detail = next(home, LeaderDetialActivity.class);
		ApiStub.await(() -> find(detail.getWindow().getDecorView(), "调研") != null);
		// Position 2 is the articles header, whose 更多 opens their full list.
		row(list(detail.getWindow().getDecorView()), 2).findViewById(R.id.more).performClick();
		Activity more = next(detail, LeaderMoreListActivity.class);
		ListView list = list(more.getWindow().getDecorView());
		ApiStub.await(() -> list.getCount() == 4);
		// Position 1 is the first article, after the pull header.
		list.performItemClick(row(list, 1), 1, 1);
		Activity article = next(more, ContentDetailActivity.class);
		ApiStub.await(() -> find(article.getWindow().getDecorView(), "调研") != null);
	}

	@Test
	public void menuScreenListsEachTypeAndOnlyLeadersWithPhotoOpen() throws Exception {
		start(DATA);
		HomeActivity home = home(0);
		home.findViewById(R.id.leader).performClick();
		Activity screen = next(home, LeaderListActivity.class);
		View first = page(screen, com.fenvovan.luangov.fragments.LeaderFragment.class, 0);
		View second = page(screen, com.fenvovan.luangov.fragments.LeaderFragment.class, 1);
		ApiStub.await(() -> find(first, "李四") != null && find(second, "王五") != null);
		assertNull(find(first, "王五"));
		View noPhoto = (View) find(first, "李四").getParent().getParent();
		assertFalse(noPhoto.isClickable());
		assertEquals(R.drawable.default_head,
				shadowOf(((ImageView) noPhoto.findViewById(R.id.avatar)).getDrawable()).getCreatedFromResId());
		// 张三's row, its photo still loading, reused for 李四 drops that load
		ListView rows = (ListView) noPhoto.getParent();
		View photo = (View) find(first, "张三").getParent().getParent();
		// The row built for L1, whose photo is still loading, is passed as convertView for L2.
		View reused = rows.getAdapter().getView(rows.getPositionForView(noPhoto),
				rows.getAdapter().getView(rows.getPositionForView(photo), null, rows), rows);
		assertNull(reused.findViewById(R.id.avatar).getTag());
		// Choosing the 市委领导 tab shows the second page, so find can reach its rows.
		find(screen.getWindow().getDecorView(), "市委领导").performClick();
		((View) find(second, "王五").getParent().getParent()).performClick();
		assertEquals("L3", shadowOf(screen).getNextStartedActivity().getStringExtra("leaderId"));
	}

	@Test
	public void detailRowsOpenArticleLinkVideoAndMoreLists() throws Exception {
		start(DATA);
		Activity d = detail();
		ListView rows = list(d.getWindow().getDecorView());
		ApiStub.await(() -> rows.getCount() == 8);
		View info = row(rows, 1);
		// The empty contact_info and the missing resume both hide their views.
		assertEquals(View.GONE, info.findViewById(R.id.contact).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.resumeTxt).getVisibility());
		// Duty text is prefixed with two full-width spaces.
		assertEquals("　　全面工作", ((TextView) info.findViewById(R.id.duty)).getText().toString());
		row(rows, 3).performClick();
		assertEquals("c1", next(d, ContentDetailActivity.class).getIntent().getStringExtra("ContentId"));
		row(rows, 4).performClick();
		assertEquals("http://203.0.113.5/a", next(d, ContentWebDetailActivity.class).getIntent().getStringExtra("linkUrl"));
		row(rows, 6).performClick();
		// The video screen starts later, so it is awaited, unlike the article starts.
		ApiStub.await(() -> shadowOf(d).peekNextStartedActivity() != null);
		assertEquals("http://203.0.113.5/v.mp4", next(d, VideoDetailActivity.class).getIntent().getStringExtra("resource"));
		row(rows, 2).findViewById(R.id.more).performClick();
		// The articles 更多 passes type 1.
		assertEquals(1, shadowOf(d).getNextStartedActivity().getIntExtra("type", 0));
		View videos = row(rows, 5);
		assertEquals("政务视频", ((TextView) videos.findViewById(R.id.type)).getText().toString());
		videos.findViewById(R.id.more).performClick();
		Activity more = next(d, LeaderMoreListActivity.class);
		ListView list = list(more.getWindow().getDecorView());
		ApiStub.await(() -> list.getCount() == 3);
		list.performItemClick(row(list, 1), 1, 1);
		ApiStub.await(() -> shadowOf(more).peekNextStartedActivity() != null);
		assertEquals("v1", next(more, VideoDetailActivity.class).getIntent().getStringExtra("id"));
	}

	@Test
	public void failedDetailRetriesOnTapAndNoVideosDropsTheirHeader() throws Exception {
		// An empty leader list fails and shows a retry text.
		start("{'leader': []}");
		Activity d = detail();
		View root = d.getWindow().getDecorView();
		ApiStub.await(() -> find(root, "加载失败，点击重试") != null);
		// The server is seeded again before the tap, so the retry finds a leader with one article
		// and no videos.
		start("{'leader': [{'_id': 'L1', 'name': '张三'}], 'content': [{'_id': 'c1', 'leader_id': 'L1', 'title': '调研'}]}");
		find(root, "加载失败，点击重试").performClick();
		ApiStub.await(() -> find(root, "调研") != null);
		// Five positions instead of eight: one article fewer, and no video header or video row.
		assertEquals(5, list(root).getCount());
		assertNull(find(root, "政务视频"));
	}
}
