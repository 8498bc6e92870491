/*
 * Hosts a single LeaderFragment in the layout's container view under a fixed title, and all list
 * behaviour lives in that fragment.
 */
package com.fenvovan.luangov.activities;

import com.fenvovan.luangov.R;
import com.fenvovan.luangov.bases.BaseActivity;
import com.fenvovan.luangov.fragments.LeaderFragment;

/**
 * 侧边菜单的领导之窗
 */
public class LeaderListActivity extends BaseActivity {

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_leader_list);
	}

	@Override
	public void initData() {
		super.initData();
		title_tv.setText("领导之窗");
		changeFragment(R.id.container, new LeaderFragment());
	}
}
