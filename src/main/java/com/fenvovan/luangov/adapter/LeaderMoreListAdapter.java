/*
 * Lists text items as recycled title-and-date rows, reusing the item_gov_txt_list layout that also
 * serves activity rows in LeaderDetailAdapter.
 */
package com.fenvovan.luangov.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.utils.Config;
import com.fenvovan.luangov.utils.Utils;
import com.fenvovan.luangov.utils.ViewFindUtils;

import java.util.Date;
import java.util.List;

public class LeaderMoreListAdapter extends ArrayAdapter<JSONObject> {
	private LayoutInflater inflater;

	public LeaderMoreListAdapter(Context context, List<JSONObject> objects) {
		super(context, 0, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject item = getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gov_txt_list, parent,
					false);
		}

		TextView subject = ViewFindUtils.hold(convertView,
				R.id.subject);
		TextView createDate = ViewFindUtils.hold(convertView,
				R.id.createDate);

		String temp;
		// Date fallback order: release_date, then create_date, then the current year in
		// Config.YEAR format. Each test checks for 0, which fastjson's getLongValue returns for a
		// missing field. Both timestamps go through Utils.TimeStamp2Date with a null pattern.
		if (item.getLongValue("release_date") == 0) {
			if (item.getLongValue("create_date") == 0) {
				temp = Config.YEAR.format(new Date());
			} else {
				temp = Utils.TimeStamp2Date(
						String.valueOf(item.getLongValue("create_date")), null);
			}
		} else {
			temp = Utils.TimeStamp2Date(
					String.valueOf(item.getLongValue("release_date")), null);
		}
		createDate.setText(temp);

		subject.setText(item.getString("title"));
		return convertView;
	}
}
