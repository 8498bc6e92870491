/*
 * Two tabs of the same DoubleWeChildFragment class. Besides its type, index 0 gets isWeChat true
 * and index 1 gets false.
 */
package com.fenvovan.luangov.fragments;

import android.app.Fragment;
import android.os.Bundle;

import com.fenvovan.luangov.bases.BaseTabFragment;

/**
 * 两微矩阵：微信和微博两页
 */
public class DoubleWeFragment extends BaseTabFragment {

	private String[] mTitles = { "微信", "微博" };

	@Override
	protected String[] getTitles() {
		return mTitles;
	}

	@Override
	protected Fragment newPage(int i, Bundle args) {
		args.putBoolean("isWeChat", i == 0);
		return new DoubleWeChildFragment();
	}
}
