/*
 * Shows a grid of branch sites. The "isDepartment" extra chooses the department or the county list
 * from Config; when the extra is missing it defaults to false, which gives the county list.
 * Tapping a department opens TxtInfoListActivity for that site as department-hall content. Tapping
 * a county opens ContentWebDetailActivity and passes the item's site id as the link URL.
 */
package com.fenvovan.luangov.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fenvovan.luangov.R;
import com.fenvovan.luangov.adapter.DepartmentSubListAdapter;
import com.fenvovan.luangov.bases.BaseActivity;
import com.fenvovan.luangov.model.DepartmentBranch;
import com.fenvovan.luangov.utils.Config;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.BindView;

public class DepartmentSubGridActivity extends BaseActivity {

	@BindView(id = R.id.gridView)
	private GridView gridView;

	private boolean isDepartment;

	private ArrayList<DepartmentBranch> branches;

	private DepartmentSubListAdapter adapter;

	@Override
	public void setRootView() {
		setContentView(R.layout.fragment_department_txt);
	}

	@Override
	public void initData() {
		super.initData();
		isDepartment = getIntent().getBooleanExtra("isDepartment", false);
		if (isDepartment) {
			title_tv.setText("部门大厅");
			branches = Config.getDepartmentBranchSite();
		} else {
			title_tv.setText("区县大厅");
			branches = Config.getCountryBranchSite();
		}
		adapter = new DepartmentSubListAdapter(aty, branches);
		gridView.setAdapter(adapter);
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter returns the tapped branch, which is cast to DepartmentBranch.
				DepartmentBranch item = (DepartmentBranch) parent
						.getItemAtPosition(position);
				if (isDepartment) {
					Bundle bundle = new Bundle();
					bundle.putString("ContentId", item.getSiteId());
					bundle.putString("ContentType", "DepartmentHall");
					showActivity(TxtInfoListActivity.class, bundle);
				} else {
					Bundle bundle = new Bundle();
					bundle.putBoolean("isUrl", true);
					// For counties the site id field itself is passed as the URL, with isUrl set
					// to true.
					bundle.putString("linkUrl", item.getSiteId());
					showActivity(ContentWebDetailActivity.class, bundle);
				}
			}
		});
	}

}
