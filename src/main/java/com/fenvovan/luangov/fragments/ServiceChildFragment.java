/*
 * Shows one of three service grids, chosen by the type argument, plus two buttons that open fixed
 * web pages. initData reads type, builds the grid adapter from the matching Config list and
 * installs an item listener. doItemClick then decides, by type and position, whether a tapped cell
 * opens a content list or a web page. The two buttons are dispatched from widgetClick.
 */
package com.fenvovan.luangov.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvovan.luangov.R;
import com.fenvovan.luangov.activities.ContentWebDetailActivity;
import com.fenvovan.luangov.activities.TxtInfoListActivity;
import com.fenvovan.luangov.adapter.GridAdapter;
import com.fenvovan.luangov.model.GridItem;
import com.fenvovan.luangov.utils.Config;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.KJFragment;

public class ServiceChildFragment extends KJFragment {
	private KJActivity aty;

	private GridAdapter gridAdapter;
	private int type;

	@BindView(id = R.id.gridView, click = true)
	private GridView gridView;

	@BindView(id = R.id.serviceHall, click = true)
	private TextView serviceHall;

	@BindView(id = R.id.serviceSearch, click = true)
	private TextView serviceSearch;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_service_child, container, false);
	}

	@Override
	protected void initData() {
		super.initData();
		aty = (KJActivity) getActivity();
		// Defaults to -1 when the argument is absent, which matches no grid below.
		type = getArguments().getInt("type", -1);
		iniGridData();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GridItem item = (GridItem) parent.getItemAtPosition(position);
				doItemClick(item, position);
			}
		});
	}

	public void iniGridData() {
		switch (type) {
		case 0:
			gridAdapter = new GridAdapter(aty, Config.ServiceGridList1());
			break;

		case 1:
			gridAdapter = new GridAdapter(aty, Config.ServiceGridList2());
			break;

		case 2:
			gridAdapter = new GridAdapter(aty, Config.ServiceGridList3());
			break;

		// Any type outside 0 to 2 leaves gridAdapter null, so the null check skips setAdapter and
		// the grid stays empty.
		default:
			break;
		}
		if (gridAdapter != null)
			gridView.setAdapter(gridAdapter);
	}

	public void doItemClick(GridItem item, int position) {
		// For grids 0 and 2, every cell's typeId is a content id passed to the text list screen as
		// ServiceContent.
		if (type != 1) {
			Bundle b = new Bundle();
			b.putString("ContentId", item.getTypeId());
			b.putString("ContentType", "ServiceContent");
			aty.showActivity(TxtInfoListActivity.class, b);
		} else {
			// In the second grid, items 6 and 8 open a content list; the others are web links
			if (position == 6 || position == 8) {
				Bundle b = new Bundle();
				b.putString("ContentId", item.getTypeId());
				b.putString("ContentType", "ServiceContent");
				aty.showActivity(TxtInfoListActivity.class, b);
			} else {
				// Here the same typeId field holds a page address rather than a content id.
				Bundle b = new Bundle();
				b.putBoolean("isUrl", true);
				b.putString("linkUrl", item.getTypeId());
				aty.showActivity(ContentWebDetailActivity.class, b);
			}
		}
	}

	@Override
	protected void widgetClick(View v) {
		// Only the two buttons are handled here; taps on grid cells go through the item listener
		// set in initData.
		switch (v.getId()) {
		case R.id.serviceHall:
			gotoServiceHall();
			break;
		case R.id.serviceSearch:
			doSearch();
			break;
		default:
			break;
		}
	}

	/**
	 * Both buttons open a fixed address in the web detail screen: gotoServiceHall opens the site
	 * root and doSearch a path beneath it.
	 */
	public void gotoServiceHall() {
		Bundle b = new Bundle();
		b.putBoolean("isUrl", true);
		b.putString("linkUrl", "http://203.0.113.10:81/");
		aty.showActivity(ContentWebDetailActivity.class, b);
	}

	public void doSearch() {
		Bundle b = new Bundle();
		b.putBoolean("isUrl", true);
		b.putString("linkUrl", "http://203.0.113.10:81/bjcx/");
		aty.showActivity(ContentWebDetailActivity.class, b);
	}

}
