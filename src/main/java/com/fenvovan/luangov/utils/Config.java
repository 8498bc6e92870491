/*
 * Holds the app's fixed configuration as static constants and static list builders: server base
 * addresses and relative request paths, date patterns with shared formatter instances, status
 * label and colour arrays, and hard-coded lists of service tiles, departments, districts, forum
 * boards and message types. Nothing is read from a file or the network, so every entry is written
 * out in code and changing one means editing this class. Each list method builds and fills a new
 * ArrayList on every call, so callers get independent lists and calls share no state. Several
 * arrays come in pairs of equal length that line up by index, and several ids and paths recur
 * across arrays and lists, so editing one entry can call for a matching edit elsewhere.
 */
package com.fenvovan.luangov.utils;

import com.fenvovan.luangov.R;
import com.fenvovan.luangov.activities.ContentDetailActivity;
import com.fenvovan.luangov.activities.GovPicNewsDetailActivity;
import com.fenvovan.luangov.model.BranchModel;
import com.fenvovan.luangov.model.DepartmentBranch;
import com.fenvovan.luangov.model.ForumModel;
import com.fenvovan.luangov.model.GridItem;
import com.fenvovan.luangov.model.MsgType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Every member is static, and no constructor is declared, so the class is used without creating
 * instances. GOV_INFO_URLS has six entries that mix channel queries with the bare paths "vod" and
 * "special". PUBLICINFO_URLS has three entries that share one branchId and differ only in
 * columnCode. INTERACTION_URLS has four paths, LeaderTypes two ids, and WeChats and WeBos two
 * entries each, all of the latter four using the same weibo path with different channelId values.
 */
public class Config {

	/**
	 * 微信源
	 */
	public static final String[] WeChats = { "weibo?channelId=58538e2c1ea8ac1812000024",
			"weibo?channelId=58538da01ea8acd80d00003c" };
	/**
	 * 官方发布数据源类型
	 */
	public static final String[] GOV_INFO_URLS = { "content?channelId=5211d754682e091fbc77a52a",
			"content?channelId=58109b161ea8ac0411000001", "vod", "content?channelId=5211d754682e091fbc77a52d",
			"content?channelId=5211d754682e091fbc77a530", "special" };
	/**
	 * 政府信息公开
	 */
	public static final String[] PUBLICINFO_URLS = {
			"OpennessContent?branchId=5212bc2d682e09147c7c4a8c&columnCode=40000",
			"OpennessContent?branchId=5212bc2d682e09147c7c4a8c&columnCode=30000",
			"OpennessContent?branchId=5212bc2d682e09147c7c4a8c&columnCode=150000" };
	/**
	 * 官方互动
	 */
	public static final String[] INTERACTION_URLS = { "Supervision?productId=3", "InteractionColl", "ForumThread",
			"InteractionLive" };
	/**
	 * 领导类型ID
	 */
	public static final String[] LeaderTypes = { "57dfd7d07f8b9a1d3464d36f", "52180e8ed49d863e06000000" };
	/**
	 * 微博源
	 */
	public final static String[] WeBos = { "weibo?channelId=58538e6c1ea8ac1812000025",
			"weibo?channelId=58538e501ea8ac400c000004" };
	/**
	 * HOST ends in a slash and the relative paths in this class start without one, so joining them
	 * by plain concatenation gives exactly one separator between them. HOST_BASE is the same
	 * address without its last path segment.
	 */
	public static final String HOST = "http://govapp.example/Api/";
	public static final String HOST_BASE = "http://govapp.example/";
	/**
	 * Pattern letters are case-sensitive: yyyy is the four-digit year, MM the two-digit month and
	 * dd the two-digit day of month.
	 */
	public static final String YEAR_STR = "yyyy-MM-dd";
	/**
	 * Built from YEAR_STR with no Locale argument, so SimpleDateFormat takes the device's default
	 * locale. Every caller shares this one instance.
	 */
	public static final SimpleDateFormat YEAR = new SimpleDateFormat(YEAR_STR);
	/**
	 * Adds HH, the hour on a 24-hour clock (00 to 23), and mm, the minutes. A time a quarter past
	 * two in the afternoon ends in "14:15". Lower-case mm means minutes here, while upper-case MM
	 * in the date part means the month.
	 */
	public static final String DETAIL_STR = "yyyy-MM-dd HH:mm";
	public static final SimpleDateFormat DETAIL = new SimpleDateFormat(DETAIL_STR);
	/**
	 * Month and day only, both zero-padded, so the fifth day of the third month formats as
	 * "03-05". No year is printed, so values from different years cannot be told apart.
	 */
	public static final String DATE_STR = "MM-dd";
	public static final SimpleDateFormat DATE = new SimpleDateFormat(DATE_STR);
	public static final String DepartmentHall = "DepartmentHall";
	public static final String AppDownload = "http://download.example/app/LuAnGov_New.apk";
	public static final String opennessContent = "opennessContent";
	public static final String specialcontent = "specialcontent";
	/**
	 * Equals the fourth GOV_INFO_URLS entry (index 3) plus a pagesize=4 query parameter, so
	 * requests with this path ask for four items. If that channel id changes, both strings must be
	 * edited.
	 */
	public static final String SCROLL_URL = "content?channelId=5211d754682e091fbc77a52d&pagesize=4";
	public static final String PROTOCOL_URL = "http://govapp.example/content/views/index.html";
	public static final String Gov_BASE = "http://www.luan.gov.cn/";
	/**
	 * Holds the same text as INTERACTION_URLS[0]. The two are separate literals, so changing one
	 * leaves the other as it was.
	 */
	public static final String InteractionDepartment = "Supervision?productId=3";
	/**
	 * These suffix constants match paths used elsewhere in this class. DETAIL_SUPERVISION is the
	 * path part of InteractionDepartment, DETAIL_INTERACTIONCOLL and DETAIL_FORUMTHREAD equal
	 * INTERACTION_URLS[1] and [2], and DETAIL_OPENNESS_CONTENT is the path part of each
	 * PUBLICINFO_URLS entry.
	 */
	public static final String DETAIL_CONTENT = "Content";
	public static final String DETAIL_SPECIAL = "Special";
	public static final String DETAIL_SUPERVISION = "Supervision";
	public static final String DETAIL_INTERACTIONCOLL = "InteractionColl";
	public static final String DETAIL_FORUMTHREAD = "ForumThread";
	/**
	 * Differs from the opennessContent constant only in the case of its first letter, and
	 * String.equals is case-sensitive, so the two never compare equal.
	 */
	public static final String DETAIL_OPENNESS_CONTENT = "OpennessContent";
	/**
	 * Parallel to favorClass: each type value equals its own index, so favorClass[type] yields the
	 * matching activity. Type 0 gives ContentDetailActivity and type 1 gives
	 * GovPicNewsDetailActivity. A new type needs an entry at the same position in both arrays.
	 */
	public static final int[] favorTypes = { 0, 1 };
	/**
	 * The raw Class element type lets the array hold any activity class. The order must stay in
	 * step with favorTypes.
	 */
	public static final Class[] favorClass = { ContentDetailActivity.class, GovPicNewsDetailActivity.class };
	public static final String AboutUs = "http://govapp.example/Content/Views/About.html";
	/**
	 * 本地数据库名
	 */
	public final static String favorDBName = "LuAnGov_MyFavor_DATABASE";
	public static final String ServiceContent = "ServiceContent";
	/**
	 * Six distinct int codes numbered 1 to 6. None of them is 0, so 0 never matches any of these
	 * constants.
	 */
	public static final int GOVINFO = 1;
	public static final int PUBLICINFO = 2;
	public static final int INTERACTION = 3;
	public static final int ONLINE_WORK = 4;
	public static final int GOVINFO_SPECIAL = 5;
	public static final int DEPARTMENT_HALL = 6;
	public static final String opennessGuide = "opennessGuide";
	public static final String opennessAnnualReport = "opennessAnnualReport";

	// 服务大厅url
	public static final String Service_Hall = "http://203.0.113.50:81/";
	/**
	 * Built by concatenation from two compile-time constants, so it is itself a constant. Any
	 * change to Service_Hall carries through to this value as well.
	 */
	public static final String Service_Hall_Search = Service_Hall + "bjcx/";

	// 头像URL
	public static final String Inter_Coll_Avatar_Base = "http://bbs.luan.gov.cn/media/upload/avatar/";

	// 状态
	public static final String[] ThreadStatus = { "未知", "未处理", "处理中", "已处理", "再追问", "已解决" };
	// 颜色
	public static final String[] StatusColor = { "#FFCCCCCC", "#FFCCCCCC", "#FFFF0000", "#FF6666FF", "#FFFF0000",
			"#FF6666FF" };
	/**
	 * Three status labels paired by index with the three colours in InterCollStatusColor, in the
	 * same way that ThreadStatus and StatusColor each have six entries that line up. Each colour
	 * is an eight-digit hex string with the alpha byte first. Reading a status index outside the
	 * array's range throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] InterCollStatus = { "等待征集", "正在征集", "征集结束" };
	/**
	 * Must keep the same length and order as InterCollStatus, or the index shared by the two
	 * arrays picks the wrong colour or runs past the end.
	 */
	public static final String[] InterCollStatusColor = { "#FF6666FF", "#FFFF0000", "#FF6666FF" };
	/**
	 * Four category labels. A code that indexes this array has to lie between 0 and 3.
	 */
	public static final String[] BBSType = { "建议", "咨询", "投诉", "其他" };

	/**
	 * 服务大厅列表1
	 */

	public static ArrayList<GridItem> ServiceGridList1() {
		// A new list is created on each call, so a caller that adds, removes or reorders tiles
		// affects only its own copy. The third GridItem argument here is always a 24-character hex
		// id, unlike ServiceGridList2.
		ArrayList<GridItem> mlist = new ArrayList<GridItem>();
		mlist.add(new GridItem("商事登记", R.drawable.icon_commercial_registration, "582048391ea8acac08000008"));
		mlist.add(new GridItem("投资审批", R.drawable.icon_investment_approval, "582048511ea8acfc10000000"));
		mlist.add(new GridItem("身份证办理", R.drawable.icon_di_card, "582048721ea8acac0800000a"));
		mlist.add(new GridItem("户口办理", R.drawable.icon_household_registration, "582048831ea8acfc10000002"));
		mlist.add(new GridItem("生育服务证办理", R.drawable.icon_fertility, "5820489e1ea8acfc10000004"));
		mlist.add(new GridItem("保障性住房申请", R.drawable.icon_housing_application, "582048b01ea8acfc10000006"));
		mlist.add(new GridItem("房屋产权登记", R.drawable.icon_property_rights_record, "582048c11ea8acac0800000c"));
		mlist.add(new GridItem("老年人福利", R.drawable.icon_elderly_welfare, "5215dfb85cef2fc63dedcc47"));
		mlist.add(new GridItem("残疾人服务", R.drawable.icon_disability_services, "5215dfb85cef2fc63dedcc3e"));

		return mlist;
	}

	/**
	 * 服务大厅列表2
	 */

	public static ArrayList<GridItem> ServiceGridList2() {
		ArrayList<GridItem> mlist = new ArrayList<GridItem>();
		// In this list the third GridItem argument is of two kinds: most entries are full
		// addresses built on Service_Hall, while the entries at the marriage and innovation tiles
		// are bare 24-character ids like those in ServiceGridList1. The list mixes both kinds in
		// one field.
		mlist.add(new GridItem("教育服务", R.drawable.icon_education_services,
				Service_Hall + "topic/person/orgcode/00322521-3/page-4/"));
		mlist.add(new GridItem("社会保障", R.drawable.icon_social_security, Service_Hall + "topic/person/24/"));
		// The search keyword is percent-encoded, so the whole address stays a valid query string
		// when the link is opened. It must stay encoded if it is edited.
		mlist.add(new GridItem("就业服务", R.drawable.icon_employment,
				Service_Hall + "index.php?keywords=%E5%B0%B1%E4%B8%9A&c=search"));
		mlist.add(new GridItem("医疗卫生", R.drawable.icon_medical,
				Service_Hall + "index.php?keywords=%E5%8C%BB&c=search"));
		mlist.add(new GridItem("住房服务", R.drawable.icon_housing_services,
				Service_Hall + "index.php?keywords=%E6%88%BF&c=search"));
		mlist.add(new GridItem("公用事业", R.drawable.icon_utilities, Service_Hall + "topic/person/26/page-3/"));
		// A bare id rather than an address, unlike its neighbours in this list.
		mlist.add(new GridItem("婚姻办理", R.drawable.icon_marriage, "58243f6c1ea8ac480c000001"));
		mlist.add(new GridItem("职业资格", R.drawable.icon_professional_qualification, Service_Hall + "topic/person/13/"));
		mlist.add(new GridItem("创新创业", R.drawable.icon_innovative_undertaking, "561f5445e1b1d1f03ff91546"));
		return mlist;
	}

	/**
	 * 服务大厅列表3
	 */

	public static ArrayList<GridItem> ServiceGridList3() {
		ArrayList<GridItem> mlist = new ArrayList<GridItem>();
		// Nine entries, like ServiceGridList1. Two ids repeat ones used there: the first entry
		// here shares its id with the disability-services tile, and the elderly entry shares its
		// id with the elderly-welfare tile. Those tiles therefore carry the same target.
		mlist.add(new GridItem("残疾人", R.drawable.icon_people_with_disabilities, "5215dfb85cef2fc63dedcc3e"));
		mlist.add(new GridItem("外来人员", R.drawable.icon_outsiders, "5215dfb85cef2fc63dedcc3f"));
		mlist.add(new GridItem("城市低保户", R.drawable.icon_low_income_residents, "5215dfb85cef2fc63dedcc43"));
		mlist.add(new GridItem("下岗职工", R.drawable.icon_laid_off_workers, "5215dfb85cef2fc63dedcc44"));
		mlist.add(new GridItem("军人", R.drawable.icon_soldier, "5215dfb85cef2fc63dedcc45"));
		mlist.add(new GridItem("儿童", R.drawable.icon_children, "5215dfb85cef2fc63dedcc46"));
		mlist.add(new GridItem("学生", R.drawable.icon_student, "5215dfb95cef2fc63dedcf36"));
		mlist.add(new GridItem("老年人", R.drawable.icon_older, "5215dfb85cef2fc63dedcc47"));
		mlist.add(new GridItem("妇女", R.drawable.icon_women, "5215dfb85cef2fc63dedcc40"));
		return mlist;
	}

	/**
	 * 部门数据
	 */
	public static ArrayList<BranchModel> getBranch() {
		// BranchModel takes a 24-character hex id first, then a display label, then an image
		// address. The image address is left as an empty string where no picture is given. The
		// returned order is the order of the add calls and does not follow the id values.
		ArrayList<BranchModel> list = new ArrayList<BranchModel>();

		list.add(new BranchModel("5212bc2d682e09147c7c4a8a", "市政府办", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4a8b", "市发改委(物价局、绿指办)", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4a8d", "市教育局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161500042803_1QKYnWbe.jpg"));
		list.add(new BranchModel("5212bc2d682e09147c7c4a8e", "市科技局", ""));
		// This id is the same branchId that every PUBLICINFO_URLS entry carries. Changing it here
		// does not update those paths.
		list.add(new BranchModel("5212bc2d682e09147c7c4a8c", "市经信委",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161501172804_lgdjqdkr.jpg"));
		list.add(new BranchModel("5212bc2d682e09147c7c4a8f", "市宗教局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4a92", "市民政局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161506012808_faYBDyXo.png"));
		list.add(new BranchModel("5212bc2d682e09147c7c4a90", "市公安局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/20161227172934183_mhDgNjIw.jpg"));
		list.add(new BranchModel("5212bc2d682e09147c7c4a93", "市司法局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4a94", "市财政局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161514002816_GlzJQoOx.png"));
		list.add(new BranchModel("5212bc2d682e09147c7c4a91", "市监察局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4a95", "市人社局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161503042806_3lRTQpyQ.jpg"));
		list.add(new BranchModel("5212bc2d682e09147c7c4aa2", "市环保局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612181653152972_DSmQcJ62.png"));
		list.add(new BranchModel("5212bc2d682e09147c7c4a97", "市住建委",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161504482807_UY1WKqmp.jpg"));
		list.add(new BranchModel("5212bc2e682e09147c7c4e5f", "市重点局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4afc", "市城乡规划局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4a98", "市交通局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612201439053454_YiOaVHup.jpg"));
		list.add(new BranchModel("5212bc2d682e09147c7c4a9c", "市商务局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4aa5", "市统计局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161516052820_ySLi1Esq.png"));
		list.add(new BranchModel("5212bc2d682e09147c7c4aa8", "市食品药品监督管理局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161515442819_i9Qp98ZT.png"));
		list.add(new BranchModel("5212bc2d682e09147c7c4ac1", "市政务服务中心", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4aa9", "市安监局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161457342801_aynV9ZMD.jpg"));
		list.add(new BranchModel("5212bc2d682e09147c7c4aac", "市管局(接待办)",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612181643032971_WZ5GCy95.png"));
		list.add(new BranchModel("5212bc2d682e09147c7c4aa6", "市工商质监局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612181639282970_pLzG9fXr.png"));
		list.add(new BranchModel("5212bc2d682e09147c7c4a99", "市农委", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4a9a", "市水利局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161509522813_2t12ryHr.png"));
		list.add(new BranchModel("5212bc2d682e09147c7c4a9b", "市林业局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4a9d", "市文广新局(体育局、版权局)",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161510362814_90ryhq64.png"));
		list.add(new BranchModel("5212bc2d682e09147c7c4a9e", "市卫计委", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4a9f", "市人口计生委", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4aa0", "市审计局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161515062818_ZmWMgI49.png"));
		list.add(new BranchModel("5212bc2d682e09147c7c4a96", "市国土局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161511422815_ZeVONqvp.jpg"));
		list.add(new BranchModel("5212bc2d682e09147c7c4aaa", "市旅游委",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161502222805_qiRgykQH.jpg"));
		list.add(new BranchModel("5212bc2d682e09147c7c4aab", "市粮食局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612181635242969_tv5RNswe.png"));
		list.add(new BranchModel("5212bc2d682e09147c7c4aad", "市外事办", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4aae", "市法制办", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4af3", "市扶贫办",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/20161227165055127_nn0JB2I5.jpg"));
		list.add(new BranchModel("5212bc2d682e09147c7c4ac0", "市城管局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4aaf", "市人防办",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161508012810_wPk0WoHZ.jpg"));
		list.add(new BranchModel("5212bc2d682e09147c7c4ab1", "市公共资源交易监督管理局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4ab0", "市档案局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612181627032968_NDLRtfyg.png"));
		list.add(new BranchModel("5212bc2d682e09147c7c4ab5", "市供销社",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612201437563452_ecgFATSG.jpg"));
		list.add(new BranchModel("5212bc2d682e09147c7c4aba", "市地震局",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161514212817_dXSsqkqU.png"));
		list.add(new BranchModel("5212bc2d682e09147c7c4ab2", "市地志办", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4abf", "市残联", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4ac2", "市招商局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4af5", "淠史杭总局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4ab8", "市国税局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4aa1", "市地税局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4abc", "市烟草局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4ab9", "市气象局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4abb", "市邮政管理局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4af4", "市盐务局", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4abe", "市银监分局", ""));
		// One of the few ids in this list that do not begin with the shared 5212bc2 prefix, so ids
		// cannot be assumed to fall in one numeric range.
		list.add(new BranchModel("534f9293e1b1d185667b4adc", "六安邮政分公司", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4aa3", "市广电台", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4ab7", "市台办", ""));
		list.add(new BranchModel("5212bc2d682e09147c7c4abd", "中国人民银行六安中心支行", ""));
		list.add(new BranchModel("541c2539e1b1d17c1262f7a0", "市民建", ""));
		list.add(new BranchModel("541c22e8e1b1d18c1064d46f", "市农科教办公室", ""));
		list.add(new BranchModel("541c1e4fe1b1d11f0f744dd6", "市政府金融办", ""));
		list.add(new BranchModel("54f7a266e1b1d1a22b5b0cde", "市编办", ""));
		list.add(new BranchModel("545ad99ce1b1d1960d400a3c", "国家统计局六安调查队", ""));

		return list;
	}

	/**
	 * 县区数据
	 */
	public static ArrayList<BranchModel> getCountryBranch() {
		// Eight district entries with the same three-argument shape as getBranch, and each one
		// carries an image address.
		ArrayList<BranchModel> list = new ArrayList<BranchModel>();
		list.add(new BranchModel("5212bc2e682e09147c7c4bd0", "霍邱县",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612181705432975_7vpzCb9k.png"));
		list.add(new BranchModel("5212bc2e682e09147c7c4c4d", "金寨县",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612201446103460_HsGUR5x0.jpg"));
		list.add(new BranchModel("5212bc2e682e09147c7c4cae", "霍山县",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612181704472974_VSLDz0Dt.jpg"));
		list.add(new BranchModel("5212bc2e682e09147c7c4d03", "舒城县",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/20161228144040141_7DQPkAmG.png"));
		list.add(new BranchModel("5212bc2e682e09147c7c4d73", "金安区",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/20161227172735182_96AWw3Af.jpg"));
		list.add(new BranchModel("5212bc2e682e09147c7c4dc9", "裕安区",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612181703462973_AYle4hMa.jpg"));
		list.add(new BranchModel("5212bc2e682e09147c7c4e0f", "叶集区",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/20161227165319148_tJP9gd7K.jpg"));
		// This id also appears as the branch_id query value in getCountryBranchLink's eighth
		// address. If it changes, that link needs the same change.
		list.add(new BranchModel("5212bc2e682e09147c7c4e04", "开发区",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/20161230144442739_PqB9Lykd.png"));

		return list;
	}

	/**
	 * 县区信息公开网站链接
	 */
	public static ArrayList<BranchModel> getCountryBranchLink() {
		// Uses the two-argument BranchModel constructor with a label and then an address, so these
		// items carry no id. There are nine entries against eight in getCountryBranch. The first
		// seven labels match by position, the eighth label is worded differently, and the ninth
		// has no counterpart there.
		ArrayList<BranchModel> list = new ArrayList<BranchModel>();
		list.add(new BranchModel("霍邱县", "http://www.huoqiu.gov.cn/SortHtml/1/List_4.html"));
		list.add(new BranchModel("金寨县", "http://www.ahjinzhai.gov.cn/SortHtml/1/List_167.html"));
		list.add(new BranchModel("霍山县", "http://www.ahhuoshan.gov.cn/openness/"));
		list.add(new BranchModel("舒城县", "http://www.shucheng.gov.cn/SortHtml/1/List_4.html"));
		list.add(new BranchModel("金安区", "http://www.ja.gov.cn/SortHtml/1/zhengwuzhuye.html"));
		list.add(new BranchModel("裕安区", "http://xxgk.yuan.gov.cn/"));
		list.add(new BranchModel("叶集区", "http://xxgk.ahyeji.gov.cn/"));
		// The branch_id in this address is the id of the last getCountryBranch entry.
		list.add(new BranchModel("六安开发区", "http://www.luan.gov.cn/opennessContent/?branch_id=5212bc2e682e09147c7c4e04"));
		list.add(new BranchModel("示范园区管委", "http://xxgk.luanok.gov.cn/"));
		return list;
	}

	/**
	 * 论坛板块ID
	 */
	public static ArrayList<ForumModel> getForum() {
		// ForumModel takes the board label first and the 24-character id second, which is the
		// reverse of BranchModel's id-then-label order. Eleven boards are added, in the order they
		// are returned.
		ArrayList<ForumModel> list = new ArrayList<ForumModel>();

		list.add(new ForumModel("督办反馈", "5174f6be16661e0f4811b1ce"));
		list.add(new ForumModel("效能问政", "565562eee1b1d1e63f919a04"));
		list.add(new ForumModel("舞文弄墨", "54effdb9e1b1d114083db2ef"));
		list.add(new ForumModel("乡土乡情", "5174f6be16661e0f4811b1cb"));
		list.add(new ForumModel("经济发展", "54effda5e1b1d18808f5041a"));
		list.add(new ForumModel("旅游六安", "5174f6be16661e0f4811b1d1"));
		list.add(new ForumModel("摄影天地", "5174f6be16661e0f4811b1cd"));
		list.add(new ForumModel("娱乐休闲", "54effd87e1b1d1e5073aa07f"));
		list.add(new ForumModel("爱心公益", "56934a96e1b1d179320ccdbf"));
		list.add(new ForumModel("建议征集", "5174f6be16661e0f4811b1d0"));
		list.add(new ForumModel("网站建设", "5174f6be16661e0f4811b1cc"));

		return list;
	}

	/**
	 * 留言类型
	 */
	public static ArrayList<MsgType> getMsgType() {
		// Four message types, each with a label followed by a 24-character id, the same order as
		// ForumModel.
		ArrayList<MsgType> list = new ArrayList<MsgType>();

		list.add(new MsgType("问题反映", "51a57df3df85a70d545ec0eb"));
		list.add(new MsgType("政府反馈", "5223f857b5a9520f787cb4fa"));
		list.add(new MsgType("建言献策", "51a57e10df85a70d545ec0ec"));
		list.add(new MsgType("咨询求助", "51a57d99df85a70d545ec0ea"));
		return list;
	}

	/**
	 * 市直部门网站连接
	 */
	public static ArrayList<DepartmentBranch> getDepartmentBranchSite() {
		// DepartmentBranch takes a label, then an id, then an image address or an empty string.
		// The ids here differ from the getBranch ids for departments of the same name, so the two
		// lists cannot be joined by id. Most image addresses repeat those given for the same
		// departments in getBranch.
		ArrayList<DepartmentBranch> list = new ArrayList<DepartmentBranch>();

		list.add(new DepartmentBranch("市发展和改革委员会", "57b6cf93ceab06f8495a494e", ""));
		// Same image address as the education-bureau entry in getBranch. The two copies are
		// separate literals and must both be changed if the picture moves.
		list.add(new DepartmentBranch("市教育局", "57edbaf4ceab0607685db645",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161500042803_1QKYnWbe.jpg"));
		list.add(new DepartmentBranch("市科技局", "58009e001ea8ac7c03000000", ""));
		list.add(new DepartmentBranch("市经信委", "583d4e451ea8acc81100008d",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161501172804_lgdjqdkr.jpg"));
		list.add(new DepartmentBranch("市民族事务委员会", "57e4a1d4ceab06fe079df91b", ""));
		list.add(new DepartmentBranch("市民政局", "57ed0949ceab06cd265db645",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161506012808_faYBDyXo.png"));
		list.add(new DepartmentBranch("市司法局", "57ec88bdceab06ca1e5db645", ""));
		list.add(new DepartmentBranch("市财政局", "57e9c95cceab0668699df91b",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161514002816_GlzJQoOx.png"));
		list.add(new DepartmentBranch("市人力资源和社会保障局", "57ed040dceab06f61f5db645",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161503042806_3lRTQpyQ.jpg"));
		list.add(new DepartmentBranch("市国土资源局", "58057f631ea8acb802000000", ""));
		list.add(new DepartmentBranch("市环保局", "57fc5785ceab06ba0b5db645", ""));
		list.add(new DepartmentBranch("市住房和城乡建设委员会", "57b6cce7ceab069e485a494e",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161504482807_UY1WKqmp.jpg"));
		list.add(new DepartmentBranch("市规划局", "58009f7f1ea8ac7c030000f4", ""));
		list.add(new DepartmentBranch("市交通局", "57e9c863ceab0690689df91b",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612201439053454_YiOaVHup.jpg"));
		list.add(new DepartmentBranch("市农委", "58009fe01ea8ac7c0300016e", ""));
		list.add(new DepartmentBranch("市水利局", "5800a0df1ea8acb80f000000",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161509522813_2t12ryHr.png"));
		list.add(new DepartmentBranch("市林业局", "58056c821ea8acb010000000", ""));
		list.add(new DepartmentBranch("市商务局", "57e4a22aceab063a089df91b", ""));
		list.add(new DepartmentBranch("市文广新局", "580579321ea8ac4013000000",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161510362814_90ryhq64.png"));
		list.add(new DepartmentBranch("市卫计委", "58057c771ea8ac880c000000", ""));
		list.add(new DepartmentBranch("市审计局", "58057d9d1ea8ac880c00007a",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161515062818_ZmWMgI49.png"));
		list.add(new DepartmentBranch("市统计局", "57eb2240ceab064e425db645",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161516052820_ySLi1Esq.png"));
		list.add(new DepartmentBranch("市安监局", "57ec88fcceab06161f5db645",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161457342801_aynV9ZMD.jpg"));
		list.add(new DepartmentBranch("市旅游委", "580581891ea8ac940d000000",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161502222805_qiRgykQH.jpg"));
		list.add(new DepartmentBranch("市粮食局", "580582ac1ea8ac7006000000",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612181635242969_tv5RNswe.png"));
		list.add(new DepartmentBranch("市法制办", "580584441ea8ac1413000000", ""));
		list.add(new DepartmentBranch("市工商行政和质量技术监督管理局", "57eb22d4ceab0638435db645", ""));
		list.add(new DepartmentBranch("市食品药品监督局", "57e9c707ceab0659679df91b",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161515442819_i9Qp98ZT.png"));
		list.add(new DepartmentBranch("市城管局", "583d4ed61ea8ac8000000000", ""));
		list.add(new DepartmentBranch("市人防办", "583d4d6c1ea8acc811000013",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161508012810_wPk0WoHZ.jpg"));
		list.add(new DepartmentBranch("市招商局", "58058e0f1ea8ac4c12000000", ""));
		list.add(new DepartmentBranch("市扶贫办", "57fdeacdceab06fd045db645",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/20161227165055127_nn0JB2I5.jpg"));
		list.add(new DepartmentBranch("市人民政府服务中心", "57e39092ceab06b5189df91b", ""));
		list.add(new DepartmentBranch("市档案局", "57fdea22ceab066e045db645",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612181627032968_NDLRtfyg.png"));
		list.add(new DepartmentBranch("市机关事务管理局", "57e8c33cceab06ee7e9df91c", ""));
		list.add(new DepartmentBranch("市供销社", "580587b81ea8acdc0e000000",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612201437563452_ecgFATSG.jpg"));
		list.add(new DepartmentBranch("市地震局", "580589141ea8acfc09000000",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161514212817_dXSsqkqU.png"));
		list.add(new DepartmentBranch("市地方志", "580589a71ea8ac7806000000", ""));
		list.add(new DepartmentBranch("市残联", "58058ae41ea8acc412000000", ""));
		list.add(new DepartmentBranch("市住房公积金管理中心", "58058d861ea8ac580d000000", ""));
		// The only image address in this list that does not also appear in getBranch.
		list.add(new DepartmentBranch("市红十字会", "58058f4f1ea8ac940e000000",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612161507142809_dbQ2abNb.jpg"));
		list.add(new DepartmentBranch("市无线电管理处", "5837fedc1ea8ac1c13000012", ""));
		return list;
	}

	/**
	 * 县区政府网站连接
	 */
	public static ArrayList<DepartmentBranch> getCountryBranchSite() {
		// Same three-argument shape as getDepartmentBranchSite, but here the second argument is a
		// site address rather than an id, so code that reads that field gets a different kind of
		// value depending on which list it came from. The first eight image addresses match
		// getCountryBranch in the same order.
		ArrayList<DepartmentBranch> list = new ArrayList<DepartmentBranch>();

		list.add(new DepartmentBranch("霍邱县人民政府", "http://www.huoqiu.gov.cn/",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612181705432975_7vpzCb9k.png"));
		list.add(new DepartmentBranch("金寨县人民政府", "http://www.ahjinzhai.gov.cn/",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612201446103460_HsGUR5x0.jpg"));
		list.add(new DepartmentBranch("霍山县人民政府", "http://www.ahhuoshan.gov.cn/main/",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612181704472974_VSLDz0Dt.jpg"));
		list.add(new DepartmentBranch("舒城县人民政府", "http://www.shucheng.gov.cn/",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/20161228144040141_7DQPkAmG.png"));
		list.add(new DepartmentBranch("金安区人民政府", "http://www.ja.gov.cn/",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/20161227172735182_96AWw3Af.jpg"));
		list.add(new DepartmentBranch("裕安区人民政府", "http://www.yuan.gov.cn/",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/201612181703462973_AYle4hMa.jpg"));
		list.add(new DepartmentBranch("叶集区人民政府", "http://www.ahyeji.gov.cn/",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/20161227165319148_tJP9gd7K.jpg"));
		list.add(new DepartmentBranch("经济技术开发区管委", "http://jkq.luan.gov.cn/",
				"http://files.luan.gov.cn//517509ed16661e0f481f8144/201612/20161230144442739_PqB9Lykd.png"));
		// The only entry in this list with an empty image address.
		list.add(new DepartmentBranch("承接产业转移示范园区管委", "http://jzsfyq.luan.gov.cn/", ""));
		return list;
	}

}
