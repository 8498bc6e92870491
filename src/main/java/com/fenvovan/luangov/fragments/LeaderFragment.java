/*
 * Two tabs, both LeaderListFragment instances. Only the type index, 0 or 1, that BaseTabFragment
 * adds tells them apart.
 */
package com.fenvovan.luangov.fragments;

import android.app.Fragment;
import android.os.Bundle;

import com.fenvovan.luangov.bases.BaseTabFragment;

/**
 * 领导之窗：Config.LeaderTypes 两页
 */
public class LeaderFragment extends BaseTabFragment {

	private String[] mTitles = { "市政府领导", "市委领导" };

	@Override
	protected String[] getTitles() {
		return mTitles;
	}

	@Override
	protected Fragment newPage(int i, Bundle args) {
		return new LeaderListFragment();
	}
}
