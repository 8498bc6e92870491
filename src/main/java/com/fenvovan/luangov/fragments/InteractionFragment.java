/*
 * Hosts four tabbed pages in a ViewPager, one for each entry of mTitles. initData builds the page
 * fragments first and then attaches them through a ViewPageAdapter. The SlidingTabLayout is linked
 * to the pager, so the tab headers follow the titles.
 */
package com.fenvovan.luangov.fragments;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.activities.HomeActivity;
import com.fenvovan.luangov.adapter.ViewPageAdapter;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.KJFragment;

public class InteractionFragment extends KJFragment {
	private HomeActivity aty;

	@BindView(id = R.id.tabs)
	private SlidingTabLayout tabs;

	@BindView(id = R.id.vp)
	private ViewPager mViewPager;

	private String[] mTitles = { "部门信箱", "意见征集", "百姓畅言", "在线访谈" };

	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home, container, false);
	}

	@Override
	protected void initData() {
		super.initData();
		aty = (HomeActivity) getActivity();
		iniFragment();
		initTab();
	}

	private void initTab() {
		// Nested fragments need getChildFragmentManager, which android.app.Fragment only has from
		// API 17; older devices fall back to the activity's manager.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			mViewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), fragments, mTitles));
		} else {
			mViewPager.setAdapter(new ViewPageAdapter(getFragmentManager(), fragments, mTitles));
		}
		tabs.setViewPager(mViewPager);
	}

	public void iniFragment() {
		Fragment f = null;
		Bundle b = null;
		// Pages are appended in title order, so fragments[i] sits under mTitles[i]. Indices 0 and
		// 3 get InterDefaultFragment with type 0 or 3 as argument, while 1 and 2 get their own
		// screens without arguments.
		for (int i = 0; i < mTitles.length; i++) {
			b = new Bundle();
			if (i == 1) {
				f = new InterCollFragment();
			} else if (i == 2) {
				f = new InterForumFragment();
			} else {
				f = new InterDefaultFragment();
				b.putInt("type", i);
				f.setArguments(b);
			}
			fragments.add(f);
		}
	}
}
