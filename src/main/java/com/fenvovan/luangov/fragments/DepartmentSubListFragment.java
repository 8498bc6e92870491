/*
 * Shows the department branch sites from Config in a grid. Tapping a cell opens
 * TxtInfoListActivity with the cell's site id under "ContentId" and "DepartmentHall" under
 * "ContentType". initData stores the host activity and builds the adapter. The click listener set
 * in initWidget relies on that stored activity.
 */
package com.fenvovan.luangov.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fenvovan.luangov.R;
import com.fenvovan.luangov.activities.TxtInfoListActivity;
import com.fenvovan.luangov.adapter.DepartmentSubListAdapter;
import com.fenvovan.luangov.model.DepartmentBranch;
import com.fenvovan.luangov.utils.Config;

import java.util.ArrayList;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.KJFragment;

public class DepartmentSubListFragment extends KJFragment{
	private KJActivity aty;
	
	@BindView(id = R.id.gridView)
	private GridView gridView;
	
	private ArrayList<DepartmentBranch> departmentBranches;
	private DepartmentSubListAdapter adapter;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		return inflater.inflate(R.layout.fragment_department_txt, container, false);
	}

	@Override
	protected void initData() {
		super.initData();
		// The host must be a KJActivity, because showActivity is called on it when a cell is
		// tapped.
		this.aty = (KJActivity) getActivity();
		this.departmentBranches = Config.getDepartmentBranchSite();
		adapter = new DepartmentSubListAdapter(aty, departmentBranches);
		gridView.setAdapter(adapter);
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the adapter at the tapped position, so it is always an entry
				// of departmentBranches.
				DepartmentBranch item = (DepartmentBranch) parent.getItemAtPosition(position);
				Bundle bundle = new Bundle();
				bundle.putString("ContentId", item.getSiteId());
       		    bundle.putString("ContentType", "DepartmentHall");
       		    aty.showActivity(TxtInfoListActivity.class, bundle);
			}
		});
	}
}
