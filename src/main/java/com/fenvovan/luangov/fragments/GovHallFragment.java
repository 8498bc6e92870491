/*
 * Home screen of the government hall with three tiles. Information disclosure opens
 * InfoPublicActivity. The country and department tiles both open DepartmentSubGridActivity, and
 * the boolean "isDepartment" extra (false or true) tells it which grid to show. The host activity,
 * stored in initData, must be a KJActivity because its showActivity launches the screens.
 */
package com.fenvovan.luangov.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvovan.luangov.R;
import com.fenvovan.luangov.activities.DepartmentSubGridActivity;
import com.fenvovan.luangov.activities.InfoPublicActivity;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.KJFragment;

public class GovHallFragment extends KJFragment {

	private KJActivity aty;
	
	@BindView(click = true, id = R.id.info_public)
	private LinearLayout info_public;
	
	@BindView(click = true, id = R.id.country_hall)
	private LinearLayout country_hall;
	
	@BindView(click = true, id = R.id.department_hall)
	private LinearLayout department_hall;
	
	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		return inflater.inflate(R.layout.fragment_gov_hall, container, false);
	}

	@Override
	protected void initData() {
		super.initData();
		this.aty = (KJActivity) getActivity();
	}
	
	@Override
	protected void widgetClick(View v) {
		// Clicks reach this method only from views bound with click = true. Here those are the
		// three tiles.
		switch (v.getId()) {
		case R.id.info_public:
			aty.showActivity(InfoPublicActivity.class);
			break;
		case R.id.country_hall:
			Bundle bundle1 = new Bundle();
			bundle1.putBoolean("isDepartment", false);
			aty.showActivity(DepartmentSubGridActivity.class, bundle1);
			break;
		case R.id.department_hall:
			Bundle bundle = new Bundle();
			bundle.putBoolean("isDepartment", true);
			aty.showActivity(DepartmentSubGridActivity.class, bundle);
			break;
		}
	}
}
