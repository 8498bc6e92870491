/*
 * Builds a tab screen from getTitles. initData asks newPage for one fragment per title, fills its
 * Bundle first, and hands the list to a ViewPager bound to the SlidingTabLayout. From API 17 on,
 * pages are hosted by the child fragment manager. Below that they use the activity's fragment
 * manager, since the child one is not available there.
 */
package com.fenvovan.luangov.bases;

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
 * Tab host like InteractionFragment: one page per title, each given its index as "type".
 */
public abstract class BaseTabFragment extends KJFragment {

	@BindView(id = R.id.tabs)
	private SlidingTabLayout tabs;

	@BindView(id = R.id.vp)
	private ViewPager mViewPager;

	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	protected abstract String[] getTitles();

	/**
	 * The page at index i; args already holds "type" = i and becomes the page's arguments.
	 */
	protected abstract Fragment newPage(int i, Bundle args);

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home, container, false);
	}

	@Override
	protected void initData() {
		super.initData();
		// Titles and pages are paired by index, so newPage must return a fragment for every index
		// below the title count.
		for (int i = 0; i < getTitles().length; i++) {
			Bundle b = new Bundle();
			b.putInt("type", i);
			Fragment f = newPage(i, b);
			// Set after newPage returns, so keys newPage adds to args reach the page as well. Any
			// arguments set inside newPage are replaced here.
			f.setArguments(b);
			fragments.add(f);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			mViewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), fragments, getTitles()));
		} else {
			mViewPager.setAdapter(new ViewPageAdapter(getFragmentManager(), fragments, getTitles()));
		}
		tabs.setViewPager(mViewPager);
	}
}
