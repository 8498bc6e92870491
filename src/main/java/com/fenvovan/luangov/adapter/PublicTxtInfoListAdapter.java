/*
 * Shows public information items as recycled item_public_txtinfo_list rows with title, creation
 * date and serial number.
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

public class PublicTxtInfoListAdapter extends ArrayAdapter<JSONObject> {
	private Context context;

	private LayoutInflater inflater;

	private StringBuilder sb;

	public PublicTxtInfoListAdapter(Context context, List<JSONObject> news) {
		super(context, 0, news);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject item = getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_public_txtinfo_list,
					parent, false);
		}
		TextView subject = ViewFindUtils.hold(convertView,
				R.id.subject);
		TextView createDate = ViewFindUtils.hold(convertView,
				R.id.createDate);
		TextView serial_number = ViewFindUtils.hold(convertView,
				R.id.serial_number);

		subject.setText(item.getString("title"));
		String temp;
		// A create_date of 0, which getLongValue also returns when the field is missing, shows the
		// current year in Config.YEAR format instead of a formatted timestamp.
		if (item.getLongValue("create_date") == 0) {
			temp = Config.YEAR.format(new Date());
		} else {
			temp = Utils.TimeStamp2Date(
					String.valueOf(item.getLongValue("create_date")), null);
		}
		createDate.setText(temp);

		// A fresh builder for each row; the serial number is wrapped in brackets after a fixed
		// label.
		sb = new StringBuilder();
		sb.append("索引号[").append(item.getString("serial_number")).append("]");
		serial_number.setText(sb.toString());

		return convertView;
	}

}
