/*
 * Runs the app's main screen: a bottom tab bar switches six fragments in one container, a left
 * sliding menu offers shortcuts, and the title bar's text and extra button follow the selected
 * tab. setRootView sets the status bar, layout and sliding menu, and initData then builds the tabs
 * and the action sheet. Clicks from the title and menu views arrive in widgetClick. It opens other
 * activities, web pages through ContentWebDetailActivity with an isUrl and linkUrl bundle, or a
 * share intent. The back key closes an open menu first; otherwise a second press within two
 * seconds leaves the app.
 */
package com.fenvovan.luangov.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.huangzj.slidingmenu.SlidingMenu;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.application.CustomApplication;
import com.fenvovan.luangov.bases.BaseActivity;
import com.fenvovan.luangov.fragments.DoubleWeFragment;
import com.fenvovan.luangov.fragments.GovHallFragment;
import com.fenvovan.luangov.fragments.HomeFragment;
import com.fenvovan.luangov.fragments.InteractionFragment;
import com.fenvovan.luangov.fragments.LeaderFragment;
import com.fenvovan.luangov.fragments.ServiceFragment;
import com.fenvovan.luangov.model.TabEntity;
import com.fenvovan.luangov.model.User;
import com.fenvovan.luangov.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.KJFragment;
import org.kymjs.kjframe.ui.ViewInject;

/**
 * 主页面Activity
 *
 */
public class HomeActivity extends BaseActivity {

    @BindView(id = R.id.container)
    private FrameLayout container;
    @BindView(id = R.id.tabs)
    private CommonTabLayout tabs;

    @BindView(id = R.id.login_regist, click = true)
    private LinearLayout login_regist;
    @BindView(id = R.id.about, click = true)
    private LinearLayout about;
    @BindView(id = R.id.setting, click = true)
    private LinearLayout setting;
    @BindView(id = R.id.share, click = true)
    private LinearLayout share;
    @BindView(id = R.id.my_favor, click = true)
    private LinearLayout my_favor;
    @BindView(id = R.id.leader, click = true)
    private LinearLayout leader;

    /**
     * Icons, bottom titles, top titles and the fragments list share indexes: entry i of each
     * describes the tab at position i, so all four must keep the same length and order.
     */
    private int[] iconUnselected = {R.drawable.icon_news_def, R.drawable.icon_work_def, R.drawable.icon_chat_def,
            R.drawable.icon_leader_def, R.drawable.icon_hall_def, R.drawable.icon_double_we_def};
    private int[] iconSelected = {R.drawable.icon_news_sel, R.drawable.icon_work_sel, R.drawable.icon_chat_sel,
            R.drawable.icon_leader_sel, R.drawable.icon_hall_sel, R.drawable.icon_double_we_sel};

    private String[] bottomTitles = {"资讯", "办事", "互动", "领导之窗", "政务大厅", "两微矩阵",};
    private String[] topTitles = {"政务资讯", "办事服务", "互动回应", "领导之窗", "政务大厅", "两微矩阵",};

    /**
     * Filled by initTabs in tab order; the capacity is only a sizing hint.
     */
    private List<KJFragment> fragments = new ArrayList<>(bottomTitles.length);
    private SlidingMenu slidingMenu;
    /**
     * True during the two seconds after a first back press; a second press while it is set leaves
     * the app.
     */
    private boolean isExit;

    private CustomApplication app;
    /**
     * Position of the selected tab, updated in onTabSelect.
     */
    private int currenTab;

    private LayoutInflater inflater;
    private AlertView alertView;
    private SweetAlertDialog searchDialog;
    private User user;

    @Override
    public void setRootView() {
        // The translucent status flag exists from KitKat (API 19) on; older releases skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_home);
        // Runs after setContentView so the menu attaches to an activity that already has its
        // layout.
        initSlidingMenu();
    }

    @Override
    public void initData() {
        super.initData();
        app = (CustomApplication) getApplication();
        // Hides the back arrow and shows the user icon, whose click toggles the sliding menu in
        // widgetClick.
        title_back.setVisibility(View.GONE);
        title_user.setVisibility(View.VISIBLE);
        inflater = getLayoutInflater();

        initTabs();
        iniAlertView();
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.title_user:   // 左侧侧边菜单
                slidingMenu.toggle();
                break;
            case R.id.title_operation1:  // 畅言发帖
                // Acts only on the interaction tab (index 2), the one tab where onTabSelect shows
                // this button.
                if (currenTab == 2)
                    doCreateBBS();
                break;
            case R.id.my_favor:    // 我的收藏
                showActivity(MyFavorListActivity.class);
                break;
            case R.id.share:   // 分享
                doShare();
                break;
            case R.id.setting:    // 设置
                // Settings only shows a "coming soon" toast.
                ViewInject.toast("功能正在完善，敬请期待。。。");
                break;
            case R.id.leader: //领导之窗
                showActivity(LeaderListActivity.class);
                break;
            case R.id.login_regist:   // 登录注册
                loginOrRegister();
                break;

            case R.id.about:
                showDescription();
                break;
            default:
                break;
        }

    }

    /**
     * Opens the about page in ContentWebDetailActivity, passing isUrl true, the page link as
     * linkUrl and the heading as title.
     */
    public void showDescription() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUrl", true);
        bundle.putString("linkUrl", "http://portal.example/Content/Views/About.html");
        bundle.putString("title", "关于我们");
        showActivity(ContentWebDetailActivity.class, bundle);
    }

    /**
     * 办事提示
     */
    public void iniAlertView() {
        // Two-entry action sheet: position 0 opens the service hall page, 1 the query page, and
        // any other position is ignored. setCancelable(true) lets it be dismissed without
        // choosing.
        alertView = new AlertView(new String[]{"办事大厅", "办事查询"}, null, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        gotoServiceHall();
                        break;
                    case 1:
                        doSearch();
                        break;
                    default:
                        break;
                }
            }
        }).setCancelable(true);

    }

    /**
     * Same bundle keys as showDescription but with no title, pointing at the service hall site
     * root.
     */
    public void gotoServiceHall() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUrl", true);
        bundle.putString("linkUrl", "http://203.0.113.10:81/");
        showActivity(ContentWebDetailActivity.class, bundle);
    }

    /**
     * Opens the query path on the same host as gotoServiceHall.
     */
    public void doSearch() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUrl", true);
        bundle.putString("linkUrl", "http://203.0.113.10:81/bjcx/");
        showActivity(ContentWebDetailActivity.class, bundle);
    }

    public void doCreateBBS() {
        // Reads the current user from the application on each call, so a login made since the last
        // tap is picked up; null means not logged in.
        if (null != app)
            user = app.getCurrentUser();
        if (null != user) {
            showActivity(BBSCreateActivity.class);
        } else {
            // Not logged in: a warning dialog asks whether to log in. Cancel closes it with
            // animation; confirm closes it and opens LoginOrRegisterActivity. The post screen does
            // not open afterwards, so the user has to tap the post button again.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).showTitle(false).showContentText(true).
                    showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }).setContentText("登录后才能进行写信操作，是否确认登录？").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    showActivity(LoginOrRegisterActivity.class);
                }
            }).show();
        }
    }

    public void loginOrRegister() {
        showActivity(LoginOrRegisterActivity.class);
    }


    private void initTabs() {
        fragments.add(new HomeFragment());
        fragments.add(new ServiceFragment());
        fragments.add(new InteractionFragment());
        fragments.add(new LeaderFragment());
        fragments.add(new GovHallFragment());
        fragments.add(new DoubleWeFragment());

        // One TabEntity per bottom title, taking the selected and unselected icons at the same
        // index. For example, index 3 pairs the leader title with both leader icons.
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>(bottomTitles.length);

        for (int i = 0; i < bottomTitles.length; i++) {
            customTabEntities.add(new TabEntity(bottomTitles[i], iconSelected[i], iconUnselected[i]));
        }
        tabs.setTabData(customTabEntities);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //重置Title之后要立即显示新的Title
                title_tv.setText(topTitles[position]);
                // Only the interaction tab shows the post button, with its label; every other tab
                // hides it.
                if (position == 2) {
                    title_operation1.setVisibility(View.VISIBLE);
                    title_operation1.setText("畅言发帖");
                }
                else {
                    title_operation1.setVisibility(View.GONE);
                }
                // Recorded so widgetClick can tell whether the post button applies.
                currenTab = position;
                changeFragment(R.id.container, fragments.get(position));
            }

            // Reselecting the current tab does nothing, and its fragment stays as it is.
            @Override
            public void onTabReselect(int position) {

            }
        });
        // The first tab's state is set directly here rather than through the listener: title,
        // currenTab and fragment 0. The post button keeps the visibility it already has.
        tabs.setCurrentTab(0);
        currenTab = 0;
        title_tv.setText(topTitles[0]);
        changeFragment(R.id.container, fragments.get(0));
    }

    /**
     * 分享
     */
    public void doShare() {
        // Package names passed to Utils.initShareIntent as its filter argument.
        List<String> packagesFilters = new ArrayList<String>();
        packagesFilters.add("com.tencent.wblog");
        packagesFilters.add("com.tencent.mm");
        packagesFilters.add("com.android.mms");
        packagesFilters.add("com.tencent.mobileqq");
        packagesFilters.add("com.sina.weibo");
        String title = "来自示例应用的分享";
        String content = "很有意义的APP，你也一起下载试试吧！";

        String downloadUrl = "http://downloads.example/app/app.apk";

        StringBuilder shareContent = new StringBuilder();
        // The message is the text followed directly by the download link, with no separator
        // between them.
        shareContent.append(content).append(downloadUrl);
        Utils.initShareIntent(HomeActivity.this, packagesFilters, title, shareContent.toString(), null);
    }

    /**
     * 左侧侧滑菜单
     */
    private void initSlidingMenu() {

        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);   //设置方向
        slidingMenu.setMenu(R.layout.left_menu);     //设置菜单显示的布局文件
        // Margin touch mode opens the menu only by swiping from the screen edge. The behind offset
        // sets how much content stays visible while the menu is open, and a fade of 0.35 dims the
        // menu as it slides.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        // SLIDING_WINDOW moves the whole window, so the title bar slides together with the
        // content.
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);


    }

    /**
     * 重写返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown, so the default finish does not run. An open menu is
        // closed first; otherwise exit() applies the double-press rule.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (slidingMenu.isMenuShowing()) {
                slidingMenu.toggle();
            } else {
                exit();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 判断退出
     */
    public void exit() {
        // The first press sets isExit, and a Handler on this thread clears it after 2000 ms. For
        // example, presses at 0 s and 1.5 s exit the app, while presses at 0 s and 2.5 s only show
        // the toast twice.
        if (!isExit) {
            isExit = true;
            ViewInject.toast("再按一次退出");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            //如果isExit为true，即在两秒之内执行第二次返回事件，则直接退出
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Sends the user to the home screen, then System.exit(0) ends the whole process, not
            // just this activity.
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
        }
    }

}
