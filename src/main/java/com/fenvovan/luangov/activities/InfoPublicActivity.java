/*
 * Builds a two-tab pager: one PublicDirFragment per entry in mTitles, each told its tab index,
 * with the sliding tab strip linked to the pager.
 */
package com.fenvovan.luangov.activities;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.adapter.ViewPageAdapter;
import com.fenvovan.luangov.bases.BaseActivity;
import com.fenvovan.luangov.fragments.PublicDirFragment;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.BindView;

/**
 * 信息公开：市直部门和县区两页
 */
public class InfoPublicActivity extends BaseActivity {

	@BindView(id = R.id.tabs)
	private SlidingTabLayout tabs;

	@BindView(id = R.id.vp)
	private ViewPager mViewPager;

	/**
	 * The order matters, because each title's index becomes that fragment's type argument.
	 */
	private String[] mTitles = { "市直部门", "县区" };

	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_info_public);
	}

	@Override
	public void initData() {
		super.initData();
		title_tv.setText("信息公开");
		// type 0 为部门，1 为县区
		for (int i = 0; i < mTitles.length; i++) {
			Bundle b = new Bundle();
			b.putInt("type", i);
			Fragment f = new PublicDirFragment();
			f.setArguments(b);
			fragments.add(f);
		}
		// The framework FragmentManager is used because these are android.app.Fragment instances.
		mViewPager.setAdapter(new ViewPageAdapter(getFragmentManager(), fragments, mTitles));
		tabs.setViewPager(mViewPager);
	}
}
