/*
 * Checks the home screen through real clicks. launch serves one news item, checks that the
 * launcher entry is HomeActivity, and builds it. The first test waits for that item to reach the
 * list, then clicks each bottom tab and checks the title, the shown fragment and the operation
 * button. The second opens the sliding menu, checks the intent or toast each entry produces, and
 * presses back twice. The ApiStub rule stops the server after each test.
 */
package com.fenvovan.luangov;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenvovan.luangov.activities.ContentWebDetailActivity;
import com.fenvovan.luangov.activities.HomeActivity;
import com.fenvovan.luangov.activities.LeaderListActivity;
import com.fenvovan.luangov.activities.LoginOrRegisterActivity;
import com.fenvovan.luangov.activities.MyFavorListActivity;
import com.fenvovan.luangov.fragments.DoubleWeFragment;
import com.fenvovan.luangov.fragments.GovHallFragment;
import com.fenvovan.luangov.fragments.HomeFragment;
import com.fenvovan.luangov.fragments.InteractionFragment;
import com.fenvovan.luangov.fragments.LeaderFragment;
import com.fenvovan.luangov.fragments.ServiceFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the bottom tabs, the sliding menu and back. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Rule
	public ApiStub api = new ApiStub();

	private HomeActivity launch() throws Exception {
		// Only one content item is served. The first test waits for its title in the list, which
		// proves the data came through HTTP into the adapter.
		api.start("{\"content\": [{\"_id\": \"a1\", \"channel\": [\"5211d754682e091fbc77a52a\"], \"title\": \"要闻一\"}]}");
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Fails early if the manifest's launcher entry is not HomeActivity, because the following
		// line builds HomeActivity directly.
		assertEquals(HomeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0).activityInfo.name);
		return Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
	}

	private static TextView text(HomeActivity home, int id) {
		return (TextView) home.findViewById(id);
	}

	@Test
	public void startsOnNewsAndEachTabShowsItsPage() throws Exception {
		final HomeActivity home = launch();
		assertEquals("政务资讯", text(home, R.id.title_tv).getText().toString());
		// Polls the main looper until some row's String.valueOf text contains the title. Every
		// position is scanned, so header rows the pull-to-refresh list adds do not shift the
		// check.
		ApiStub.await(() -> {
			ListView list = ((PullToRefreshListView) home.findViewById(R.id.list_view)).getRefreshableView();
			for (int i = 0; i < list.getCount(); i++) {
				if (String.valueOf(list.getItemAtPosition(i)).contains("要闻一")) {
					return true;
				}
			}
			return false;
		});
		String[] titles = {"政务资讯", "办事服务", "互动回应", "领导之窗", "政务大厅", "两微矩阵"};
		Class<?>[] pages = {HomeFragment.class, ServiceFragment.class, InteractionFragment.class,
				LeaderFragment.class, GovHallFragment.class, DoubleWeFragment.class};
		// Reads HomeActivity's private field tabs by reflection, and takes its children as the six
		// tabs in title order.
		ViewGroup bottom = ReflectionHelpers.getField(home, "tabs");
		// The screen starts on tab 0. Clicking from the last tab back to the first makes every
		// click, including the one on tab 0, a real change of tab.
		for (int i = titles.length - 1; i >= 0; i--) {
			bottom.getChildAt(i).performClick();
			assertEquals(titles[i], text(home, R.id.title_tv).getText().toString());
			android.app.Fragment shown = null;
			// The last visible fragment in the activity's manager is taken as the page being
			// shown.
			for (android.app.Fragment f : home.getFragmentManager().getFragments()) {
				if (f.isVisible()) {
					shown = f;
				}
			}
			assertEquals(pages[i], shown.getClass());
			// The title's first operation button must be visible on the interaction tab, index 2,
			// and hidden on every other tab.
			assertEquals(i == 2, text(home, R.id.title_operation1).getVisibility() == View.VISIBLE);
		}
		// The loop ends on tab 0, and the hidden button still holds the text it had on the
		// interaction tab.
		assertEquals("畅言发帖", text(home, R.id.title_operation1).getText().toString());
	}

	@Test
	public void menuItemsActAndBackClosesTheMenuFirst() throws Exception {
		HomeActivity home = launch();
		View menuItem = home.findViewById(R.id.login_regist);
		// The sliding menu starts closed, so its entries are not shown until the title's user
		// button opens it.
		assertFalse(menuItem.isShown());
		home.findViewById(R.id.title_user).performClick();
		assertTrue(menuItem.isShown());

		menuItem.performClick();
		// getNextStartedActivity consumes intents in the order they were started, so each check
		// reads the intent the preceding click produced.
		assertEquals(LoginOrRegisterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.about).performClick();
		Intent about = shadowOf(home).getNextStartedActivity();
		assertEquals(ContentWebDetailActivity.class.getName(), about.getComponent().getClassName());
		assertEquals("关于我们", about.getStringExtra("title"));
		home.findViewById(R.id.setting).performClick();
		// The settings entry is checked only through the text of the latest toast.
		assertEquals("功能正在完善，敬请期待。。。", ShadowToast.getTextOfLatestToast());
		// WeChat, which 分享 lists, and a text app that it doesn't
		for (String app : new String[] { "com.tencent.mm", "org.example.notes" }) {
			// Both packages are registered for ACTION_SEND with text/plain, so the query in
			// Utils.initShareIntent returns both of them.
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = app;
			info.activityInfo.name = app + ".Share";
			shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
		}
		home.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.tencent.mm", share.getComponent().getPackageName());
		// Only the listed package passes the filter. It becomes the chooser's main intent through
		// remove(0), which leaves zero extra initial intents.
		assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
		assertEquals("很有意义的APP，你也一起下载试试吧！http://downloads.example/app/app.apk", share.getStringExtra(Intent.EXTRA_TEXT));
		home.findViewById(R.id.my_favor).performClick();
		assertEquals(MyFavorListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.leader).performClick();
		assertEquals(LeaderListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// The first back press only closes the open menu and does not finish the activity.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(menuItem.isShown());
		assertFalse(home.isFinishing());
		// With the menu closed, the second back press shows the exit prompt instead of finishing
		// at once.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
	}
}
