/*
 * Lists either BranchModel or CountryModel items, chosen by the isDepartment flag, each as a row
 * with a name and three tappable links: guide, directory and year report. Both kinds share one row
 * layout, and taps go to a PublicDirListener whose overloads match the item type.
 */
package com.fenvovan.luangov.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvovan.luangov.R;
import com.fenvovan.luangov.model.BranchModel;
import com.fenvovan.luangov.model.CountryModel;
import com.fenvovan.luangov.utils.ViewFindUtils;

import java.util.List;

/**
 * The raw ArrayAdapter lets one adapter hold either model type; the list must contain only the
 * type the flag selects.
 */
public class PublicDirAdapter extends ArrayAdapter {

	private PublicDirListener listener;
	/**
	 * Defaults to true, so unless isDepartment(false) is called, items are cast to BranchModel,
	 * and a list of CountryModel would throw ClassCastException in getView.
	 */
	private boolean isdepartment = true;
	private LayoutInflater inflater;

	public PublicDirAdapter(Context context, List objects) {
		super(context, 0, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Should be set together with matching data; changing it alone doesn't refresh rows already
	 * drawn.
	 */
	public void isDepartment(boolean isdepartment) {
		this.isdepartment = isdepartment;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (isdepartment) {
			final BranchModel item = (BranchModel) getItem(position);
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_public_dir_list, parent, false);
			}

			TextView departmentName = ViewFindUtils.hold(
					convertView, R.id.departmentName);
			TextView guide = ViewFindUtils.hold(convertView,
					R.id.guide);
			TextView directory = ViewFindUtils.hold(convertView,
					R.id.directory);
			TextView year_report = ViewFindUtils.hold(convertView,
					R.id.year_report);

			// Handlers are replaced on each bind so a recycled row calls back with its current
			// item, and only if the listener was set before binding. The final local's static type
			// selects the BranchModel overloads.
			if (listener != null) {
				guide.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.getGuide(item);
					}
				});

				directory.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.getDirectory(item);
					}
				});

				year_report.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.getYearReport(item);
					}
				});
			}

			departmentName.setText(item.getName());
		} else {
			final CountryModel item = (CountryModel) getItem(position);
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_public_dir_list, parent, false);
			}

			TextView departmentName = ViewFindUtils.hold(
					convertView, R.id.departmentName);
			TextView guide = ViewFindUtils.hold(convertView,
					R.id.guide);
			TextView directory = ViewFindUtils.hold(convertView,
					R.id.directory);
			TextView year_report = ViewFindUtils.hold(convertView,
					R.id.year_report);

			// Here item's static type is CountryModel, so the CountryModel overloads are called.
			if (listener != null) {
				guide.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.getGuide(item);
					}
				});

				directory.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.getDirectory(item);
					}
				});

				year_report.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.getYearReport(item);
					}
				});
			}

			departmentName.setText(item.getName());
		}
		return convertView;
	}

	public void setDirListener(PublicDirListener listener) {
		this.listener = listener;
	}

	/**
	 * Each action has one overload per model type, so an implementation handles BranchModel and
	 * CountryModel rows separately.
	 */
	public interface PublicDirListener {
		public void getGuide(BranchModel item);

		public void getYearReport(BranchModel item);

		public void getDirectory(BranchModel item);

		public void getGuide(CountryModel item);

		public void getYearReport(CountryModel item);

		public void getDirectory(CountryModel item);
	}

}
