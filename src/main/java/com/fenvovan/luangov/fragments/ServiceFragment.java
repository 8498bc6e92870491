/*
 * Three tabs made of ServiceChildFragment. Each differs only by the type index, 0, 1 or 2, that
 * BaseTabFragment puts in its arguments.
 */
package com.fenvovan.luangov.fragments;

import android.app.Fragment;
import android.os.Bundle;

import com.fenvovan.luangov.bases.BaseTabFragment;

/**
 * 办事：Config.ServiceGridList1-3 三页
 */
public class ServiceFragment extends BaseTabFragment {

	private String[] mTitles = { "个人办事", "主题服务", "特定人群" };

	@Override
	protected String[] getTitles() {
		return mTitles;
	}

	@Override
	protected Fragment newPage(int i, Bundle args) {
		return new ServiceChildFragment();
	}
}
