/*
 * Binds one interview JSON object per row. getView reuses or inflates the row, caches its four
 * TextViews on it through ViewFindUtils.hold, and shows the title and the create_date milliseconds
 * as a date. When a listener has been set, it routes the photo and text buttons to that listener
 * with the row's item. Rows bound while the listener is null get no click handlers from this bind.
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
import com.fenvovan.luangov.utils.Utils;
import com.fenvovan.luangov.utils.ViewFindUtils;

import java.util.List;

/**
 * 在线访谈: title and date, with a photo button and a text button per row.
 */
public class InterOnlineAdapter extends ArrayAdapter<JSONObject> {

	private LayoutInflater inflater;
	/**
	 * Receives both button clicks; it stays null until setOnlineListener is called.
	 */
	private InterOnlineListener listener;

	public InterOnlineAdapter(Context context, List<JSONObject> objects) {
		super(context, 0, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setOnlineListener(InterOnlineListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final JSONObject item = getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_inter_online_list, parent, false);
		}
		TextView subject = ViewFindUtils.hold(convertView, R.id.subject);
		TextView createDate = ViewFindUtils.hold(convertView, R.id.createDate);
		TextView viewPhoto = ViewFindUtils.hold(convertView, R.id.viewPhoto);
		TextView viewTxt = ViewFindUtils.hold(convertView, R.id.viewTxt);

		subject.setText(item.getString("title"));
		// getLongValue yields 0 for a missing create_date, so such a row shows the date of
		// timestamp 0 in Config.YEAR_STR format rather than a blank.
		createDate.setText(Utils.TimeStamp2Date(String.valueOf(item.getLongValue("create_date")), null));
		if (listener != null) {
			// The handlers capture this position's item and are set again on each bind, so a
			// recycled row's buttons act on the item it now shows.
			viewPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.viewPhoto(item);
				}
			});
			viewTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.viewTxt(item);
				}
			});
		}
		return convertView;
	}

	public interface InterOnlineListener {
		void viewPhoto(JSONObject item);

		void viewTxt(JSONObject item);
	}
}
