/*
 * Robolectric tests for the 办事 tab (index 1) and the 政务大厅 tab (index 4) against the ApiStub rule,
 * which serves the fixed JSON in DATA. home(tab) starts the stub, builds HomeActivity, switches
 * tab through its private "tabs" field and drains the main looper. Each test then taps grids, rows
 * and buttons and checks the intent that was started via next(). Where the intent is needed,
 * open() builds that activity, and rows() waits for its list to fill before reading row titles.
 */
package com.fenvovan.luangov;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovan.luangov.activities.ContentDetailActivity;
import com.fenvovan.luangov.activities.ContentWebDetailActivity;
import com.fenvovan.luangov.activities.DepartmentSubGridActivity;
import com.fenvovan.luangov.activities.HomeActivity;
import com.fenvovan.luangov.activities.InfoPublicActivity;
import com.fenvovan.luangov.activities.PublicDetailActivity;
import com.fenvovan.luangov.activities.PublicListActivity;
import com.fenvovan.luangov.activities.TxtInfoListActivity;
import com.fenvovan.luangov.model.GridItem;
import com.fenvovan.luangov.utils.Config;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The 办事 tab's grids and hall buttons; 信息公开, 部门大厅 and 区县大厅 of the 政务大厅 tab. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	@Rule
	public ApiStub api = new ApiStub();

	private static final String T0 = "582048391ea8acac08000008"; // 商事登记, first tile of grid 0
	private static final String B0 = "5212bc2d682e09147c7c4a8a"; // 市政府办, first branch of Config
	private static final long DAY = 1480000000000L; // 2016-11-24

	/**
	 * serviceContent holds two items of type T0 and one of another type, so T0's list shows two
	 * rows. Content c1 carries the site id that the first department tile asks for, while c2 has
	 * another site id and is filtered out.
	 */
	private static final String DATA = "{\"serviceContent\": ["
			+ "{\"_id\": \"s1\", \"type\": \"" + T0 + "\", \"title\": \"营业执照\", \"link_url\": \"http://203.0.113.60/yyzz\"},"
			+ "{\"_id\": \"s2\", \"type\": \"" + T0 + "\", \"title\": \"名称核准\"},"
			+ "{\"_id\": \"s3\", \"type\": \"582048511ea8acfc10000000\", \"title\": \"项目备案\"}],"
			+ "\"opennessGuide\": [{\"_id\": \"" + B0 + "\", \"branch_id\": \"" + B0 + "\", \"update_date\": " + DAY + ", \"body\": \"指南正文\"}],"
			+ "\"opennessContent\": [{\"_id\": \"o1\", \"branch_id\": \"" + B0 + "\", \"title\": \"机构职能\", \"serial_number\": \"001\", \"body\": \"职能\"}],"
			+ "\"opennessAnnualReport\": [{\"_id\": \"r1\", \"branch_id\": \"" + B0 + "\", \"release_date\": " + DAY + ", \"body\": \"年报\"}],"
			+ "\"county\": [{\"name\": \"霍邱县\", \"GuidUrl\": \"http://203.0.113.70/g\", \"MenuUrl\": \"http://203.0.113.70/m\", \"YearUrl\": \"http://203.0.113.70/y\"}],"
			+ "\"content\": [{\"_id\": \"c1\", \"site_id\": \"57b6cf93ceab06f8495a494e\", \"title\": \"发改新闻\"},"
			+ "{\"_id\": \"c2\", \"site_id\": \"other\", \"title\": \"别处新闻\"}]}";

	private HomeActivity home(int tab) throws Exception {
		api.start(DATA);
		// Built as a launcher intent with the launcher category.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
		((ViewGroup) ReflectionHelpers.getField(home, "tabs")).getChildAt(tab).performClick();
		// Lets the work posted by the tab switch run before the tab's views are read.
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	private static Intent next(Activity from, Class<?> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails if the last tap started a different screen than expected; the intent is consumed
		// either way.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static <A extends Activity> A open(Class<A> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static ListView list(View root) {
		return ((PullToRefreshListView) root.findViewById(R.id.list_view)).getRefreshableView();
	}

	/** Waits for the list's rows and returns the text of their R.id.subject (or the given view). */
	private static List<String> rows(final ListView list, final int count, int... id) throws Exception {
		// Waits until the data rows, without header and footer, number exactly count.
		ApiStub.await(() -> count(list) == count);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			View row = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
			// The optional id picks the TextView to read, and R.id.subject is used when none is
			// given.
			titles.add(((TextView) row.findViewById(id.length > 0 ? id[0] : R.id.subject)).getText().toString());
		}
		return titles;
	}

	private static int count(ListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static void click(AdapterView<?> view, int position) {
		// Only a ListView has a header to skip; a GridView position is used as is. A null view and
		// id 0 are passed, so the click handlers must not need them.
		view.performItemClick(null, position + (view instanceof ListView ? ((ListView) view).getHeaderViewsCount() : 0), 0);
	}

	/** The view of page i of a screen that keeps its pages in a field "fragments". */
	private static View page(Object owner, int i) {
		// Reads the private "fragments" list by reflection, so owner must have such a field of
		// fragments.
		List<Fragment> pages = ReflectionHelpers.getField(owner, "fragments");
		return pages.get(i).getView();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void serviceTileListsItsServicesAndOpensThem() throws Exception {
		HomeActivity home = home(1);
		assertEquals("办事服务", text(home, R.id.title_tv));
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gridView);
		// Tile 0 of grid 0 is the T0 tile.
		click(grid, 0);
		Intent intent = next(home, TxtInfoListActivity.class);
		assertEquals(T0, intent.getStringExtra("ContentId"));
		TxtInfoListActivity services = open(TxtInfoListActivity.class, intent);
		assertEquals("服务列表", text(services, R.id.title_tv));
		ListView list = list(services.getWindow().getDecorView());
		// s3 has another type, so only the two T0 items are listed.
		assertEquals("[营业执照, 名称核准]", rows(list, 2).toString());

		click(list, 0);
		// A service with link_url opens that link in the web screen.
		assertEquals("http://203.0.113.60/yyzz", next(services, ContentWebDetailActivity.class).getStringExtra("linkUrl"));
		click(list, 1);
		// A service without a link shows this toast and opens the city service hall page.
		assertEquals("请前往六安市网上办事大厅办理该服务，谢谢配合！", ShadowToast.getTextOfLatestToast());
		ContentWebDetailActivity hall = open(ContentWebDetailActivity.class, next(services, ContentWebDetailActivity.class));
		assertEquals(Config.Service_Hall, shadowOf((WebView) hall.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void tilesAndHallButtonsOpenTheirTargets() throws Exception {
		HomeActivity home = home(1);
		// Index 1 of HomeActivity's fragment list is the 办事 fragment with the three grid tabs.
		Object services = ReflectionHelpers.<List<Object>>getField(home, "fragments").get(1);
		ViewGroup tabs = (ViewGroup) ((Fragment) services).getView().findViewById(R.id.tabs);
		String[] titles = {"个人办事", "主题服务", "特定人群"};
		List<List<GridItem>> grids = new ArrayList<>();
		// The expected type id of each tile comes from the same Config lists the grids use.
		grids.add(Config.ServiceGridList1());
		grids.add(Config.ServiceGridList2());
		grids.add(Config.ServiceGridList3());
		for (int g = 0; g < 3; g++) {
			assertEquals(titles[g], ((TextView) tabs.getChildAt(g)).getText().toString());
			tabs.getChildAt(g).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			AdapterView<?> grid = (AdapterView<?>) page(services, g).findViewById(R.id.gridView);
			for (int i = 0; i < grid.getCount(); i++) {
				click(grid, i);
				String id = grids.get(g).get(i).getTypeId();
				// On grid 1 every tile opens a web page except tiles 6 and 8; all other tiles open
				// the service list.
				boolean web = g == 1 && i != 6 && i != 8;
				Intent intent = next(home, web ? ContentWebDetailActivity.class : TxtInfoListActivity.class);
				// A web tile's type id is its link, while a list tile passes it as ContentId
				// together with ContentType "ServiceContent".
				assertEquals(id, intent.getStringExtra(web ? "linkUrl" : "ContentId"));
				assertEquals(web ? null : "ServiceContent", intent.getStringExtra("ContentType"));
			}
		}
		// Both hall buttons live on page 2 and open fixed web addresses.
		page(services, 2).findViewById(R.id.serviceHall).performClick();
		assertEquals("http://203.0.113.10:81/", next(home, ContentWebDetailActivity.class).getStringExtra("linkUrl"));
		page(services, 2).findViewById(R.id.serviceSearch).performClick();
		assertEquals("http://203.0.113.10:81/bjcx/", next(home, ContentWebDetailActivity.class).getStringExtra("linkUrl"));
	}

	@Test
	public void departmentGuideDirectoryAndAnnualReport() throws Exception {
		HomeActivity home = home(4);
		assertEquals("政务大厅", text(home, R.id.title_tv));
		home.findViewById(R.id.info_public).performClick();
		InfoPublicActivity info = open(InfoPublicActivity.class, next(home, InfoPublicActivity.class));
		assertEquals("信息公开", text(info, R.id.title_tv));
		// Page 0 lists the branches from Config, with 市政府办 first.
		ListView branches = list(page(info, 0));
		View row = branches.getAdapter().getView(branches.getHeaderViewsCount(), null, branches);
		assertEquals("市政府办", ((TextView) row.findViewById(R.id.departmentName)).getText().toString());

		row.findViewById(R.id.guide).performClick();
		Intent intent = next(info, PublicDetailActivity.class);
		// The guide is shown by the shared detail screen, told apart by its "type" extra.
		assertEquals("opennessGuide", intent.getStringExtra("type"));
		final PublicDetailActivity guide = open(PublicDetailActivity.class, intent);
		ApiStub.await(() -> text(guide, R.id.department).length() > 0);
		assertEquals("公开单位：市政府办", text(guide, R.id.department));
		// update_date is shown as a bare day.
		assertEquals("2016-11-24", text(guide, R.id.createDate));

		row.findViewById(R.id.directory).performClick();
		PublicListActivity dir = open(PublicListActivity.class, next(info, PublicListActivity.class));
		assertEquals("目录列表", text(dir, R.id.title_tv));
		ListView items = list(dir.getWindow().getDecorView());
		// The directory lists the branch's opennessContent items by title.
		assertEquals("[机构职能]", rows(items, 1).toString());
		click(items, 0);
		final PublicDetailActivity item = open(PublicDetailActivity.class, next(dir, PublicDetailActivity.class));
		ApiStub.await(() -> text(item, R.id.subject).length() > 0);
		assertEquals("机构职能", text(item, R.id.subject));

		row.findViewById(R.id.year_report).performClick();
		PublicListActivity reports = open(PublicListActivity.class, next(info, PublicListActivity.class));
		assertEquals("年报列表", text(reports, R.id.title_tv));
		items = list(reports.getWindow().getDecorView());
		// A report's title is built from the branch name, the year of release_date and a fixed
		// suffix.
		assertEquals("[市政府办2016年公开工作年度报告]", rows(items, 1).toString());
		click(items, 0);
		final PublicDetailActivity report = open(PublicDetailActivity.class, next(reports, PublicDetailActivity.class));
		ApiStub.await(() -> text(report, R.id.department).equals("公开单位：市政府办"));
	}

	@Test
	public void countyPageListsCountiesAndOpensTheirPagesOrStaysEmptyOnFailure() throws Exception {
		HomeActivity home = home(4);
		home.findViewById(R.id.info_public).performClick();
		Intent intent = next(home, InfoPublicActivity.class);
		// Stops the stub and points HTTP at a proxy on a port nobody listens on, so the county
		// request fails.
		api.after(); // nothing answers on port 1
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "1");
		InfoPublicActivity info = ApiStub.awaitRequests(() -> open(InfoPublicActivity.class, intent));
		// After the failure, page 1, the county page, has no rows.
		assertEquals(0, count(list(page(info, 1))));

		api.start(DATA);
		info = open(InfoPublicActivity.class, intent);
		ListView counties = list(page(info, 1));
		assertEquals("[霍邱县]", rows(counties, 1, R.id.departmentName).toString());
		View row = counties.getAdapter().getView(counties.getHeaderViewsCount(), null, counties);
		// Each row's three buttons open GuidUrl, MenuUrl and YearUrl, in that order.
		int[] buttons = {R.id.guide, R.id.directory, R.id.year_report};
		String[] urls = {"http://203.0.113.70/g", "http://203.0.113.70/m", "http://203.0.113.70/y"};
		for (int i = 0; i < 3; i++) {
			row.findViewById(buttons[i]).performClick();
			assertEquals(urls[i], next(info, ContentWebDetailActivity.class).getStringExtra("linkUrl"));
		}
	}

	@Test
	public void departmentAndCountyHalls() throws Exception {
		HomeActivity home = home(4);
		home.findViewById(R.id.department_hall).performClick();
		DepartmentSubGridActivity halls = open(DepartmentSubGridActivity.class, next(home, DepartmentSubGridActivity.class));
		assertEquals("部门大厅", text(halls, R.id.title_tv));
		// 市教育局's tile, its picture still loading, reused for 市发改委 (no picture) drops that load
		AdapterView<?> grid = (AdapterView<?>) halls.findViewById(R.id.gridView);
		assertNull(grid.getAdapter().getView(0, grid.getAdapter().getView(1, null, grid), grid).findViewById(R.id.avatar).getTag());
		// Tile 0 of the department grid is the one whose site id c1 carries.
		click((AdapterView<?>) halls.findViewById(R.id.gridView), 0);
		Intent intent = next(halls, TxtInfoListActivity.class);
		TxtInfoListActivity news = open(TxtInfoListActivity.class, intent);
		assertEquals("部门新闻", text(news, R.id.title_tv));
		ListView list = list(news.getWindow().getDecorView());
		// Only content with that tile's site_id is listed, so c2 is left out.
		assertEquals("[发改新闻]", rows(list, 1).toString());
		click(list, 0);
		intent = next(news, ContentDetailActivity.class);
		assertEquals("c1", intent.getStringExtra("ContentId"));
		// Content type 6 and the "SiteId" extra mark department news.
		assertEquals(6, intent.getIntExtra("ContentType", -1));
		assertEquals("57b6cf93ceab06f8495a494e", intent.getStringExtra("SiteId"));
		final ContentDetailActivity article = open(ContentDetailActivity.class, intent);
		ApiStub.await(() -> text(article, R.id.subject).equals("发改新闻"));

		home.findViewById(R.id.country_hall).performClick();
		halls = open(DepartmentSubGridActivity.class, next(home, DepartmentSubGridActivity.class));
		assertEquals("区县大厅", text(halls, R.id.title_tv));
		click((AdapterView<?>) halls.findViewById(R.id.gridView), 0);
		// The first county tile opens a fixed county site.
		assertEquals("http://www.huoqiu.gov.cn/", next(halls, ContentWebDetailActivity.class).getStringExtra("linkUrl"));
	}
}
