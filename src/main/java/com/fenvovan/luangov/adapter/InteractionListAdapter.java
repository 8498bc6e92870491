/*
 * Binds each interaction record, a fastjson object, to a recycled row of item_interaction_list
 * showing its subject, a short date and a bracketed, colored status. Every field is rewritten on
 * each call, so a reused row keeps nothing from the record it showed before. Status text and color
 * come from the parallel Config.ThreadStatus and Config.StatusColor arrays, indexed by the
 * record's process_status.
 */
package com.fenvovan.luangov.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class InteractionListAdapter extends ArrayAdapter<JSONObject> {
	private LayoutInflater inflater;

	/**
	 * Shared by every getView call to build the status label, so it is emptied before each use.
	 */
	private StringBuilder sb = new StringBuilder();

	public InteractionListAdapter(Context context, List<JSONObject> objects) {
		super(context, 0, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final JSONObject item = getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_interaction_list,
					parent, false);
		}

		TextView description = ViewFindUtils.hold(convertView,
				R.id.description);
		TextView createDate = ViewFindUtils.hold(convertView,
				R.id.createDate);
		TextView state = ViewFindUtils.hold(convertView, R.id.state);

		description.setText(item.getString("subject"));
		String temp;
		// fastjson's getLongValue yields 0 for a missing create_date, and then today's date is
		// shown in Config.DATE format.
		if (item.getLongValue("create_date") == 0) {
			temp = Config.DATE.format(new Date());
		} else {
			temp = Utils.TimeStamp2Date(
					String.valueOf(item.getLongValue("create_date")), "MM-dd");
		}
		createDate.setText(temp);

		int process_status = item.getIntValue("process_status");
		int color;
		sb.delete(0, sb.length());
		// StatusColor needs an entry for every ThreadStatus index. Example: status 2 gives "[" +
		// ThreadStatus[2] + "]" colored StatusColor[2]; a status at or past the array length falls
		// back to entry 0.
		if (process_status < Config.ThreadStatus.length) {
			sb.append("[").append(Config.ThreadStatus[process_status]).append(
					"]");
			color = Color.parseColor(Config.StatusColor[process_status]);
		} else {
			sb.append("[").append(Config.ThreadStatus[0]).append("]");
			color = Color.parseColor(Config.StatusColor[0]);
		}
		state.setText(sb.toString());
		state.setTextColor(color);
		return convertView;
	}

}
