/*
 * Six tabs, all GovLuAnFragment instances. newPage ignores i, so the pages differ only in the type
 * index BaseTabFragment puts in their arguments.
 */
package com.fenvovan.luangov.fragments;

import android.app.Fragment;
import android.os.Bundle;

import com.fenvovan.luangov.bases.BaseTabFragment;

/**
 * 资讯：每个 Config.GOV_INFO_URLS 一页，type 为其下标
 */
public class HomeFragment extends BaseTabFragment {

	private String[] mTitles = { "要闻", "政务动态", "视频", "图片新闻", "县区动态", "专题" };

	@Override
	protected String[] getTitles() {
		return mTitles;
	}

	@Override
	protected Fragment newPage(int i, Bundle args) {
		return new GovLuAnFragment();
	}
}
