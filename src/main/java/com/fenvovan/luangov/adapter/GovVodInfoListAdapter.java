/*
 * Turns video JSON objects into list rows showing a thumbnail, a title, and either the description
 * or the formatted update date, and inflates a row only when no recycled view is given.
 */
package com.fenvovan.luangov.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.utils.Utils;
import com.fenvovan.luangov.utils.ViewFindUtils;

import java.util.List;

/**
 * 视频: thumbnail, title, and the description or else the update date.
 */
public class GovVodInfoListAdapter extends ArrayAdapter<JSONObject> {

	private LayoutInflater inflater;
	private Context context;

	public GovVodInfoListAdapter(Context context, List<JSONObject> vods) {
		// The resource id is 0 because getView inflates item_gov_vod_list itself.
		super(context, 0, vods);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject item = getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gov_vod_list, parent, false);
		}
		ImageView thumb = ViewFindUtils.hold(convertView, R.id.thumb);
		TextView subject = ViewFindUtils.hold(convertView, R.id.subject);
		// The description text is written into the view with id createDate, the same slot that
		// shows the date fallback.
		TextView description = ViewFindUtils.hold(convertView, R.id.createDate);

		// none_thumb is shown while the thumbnail loads and if it fails.
		Glide.with(context).load(item.getString("thumb_name")).placeholder(R.drawable.none_thumb)
				.error(R.drawable.none_thumb).into(thumb);
		subject.setText(item.getString("title"));
		// When the description is null or empty, update_date is shown instead, formatted as
		// yyyy-MM-dd.
		if (TextUtils.isEmpty(item.getString("description"))) {
			description.setText(Utils.TimeStamp2Date(String.valueOf(item.getLongValue("update_date")), "yyyy-MM-dd"));
		} else {
			description.setText(item.getString("description"));
		}
		return convertView;
	}
}
