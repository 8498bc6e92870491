package com.fenvovan.luangov.fragments;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.adapter.ViewPageAdapter;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.KJFragment;

/**
 * 领导之窗：Config.LeaderTypes 两页
 */
public class LeaderFragment extends KJFragment {

	@BindView(id = R.id.tabs)
	private SlidingTabLayout tabs;

	@BindView(id = R.id.vp)
	private ViewPager mViewPager;

	private String[] mTitles = { "市政府领导", "市委领导" };

	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home, container, false);
	}

	@Override
	protected void initData() {
		super.initData();
		iniFragment();
		initTab();
	}

	private void initTab() {
		if (Build.VERSION.SDK_INT >= 17) {
			mViewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), fragments, mTitles));
		} else {
			mViewPager.setAdapter(new ViewPageAdapter(getFragmentManager(), fragments, mTitles));
		}
		tabs.setViewPager(mViewPager);
	}

	public void iniFragment() {
		for (int i = 0; i < mTitles.length; i++) {
			Bundle b = new Bundle();
			b.putInt("type", i);
			Fragment f = new LeaderListFragment();
			f.setArguments(b);
			fragments.add(f);
		}
	}
}
