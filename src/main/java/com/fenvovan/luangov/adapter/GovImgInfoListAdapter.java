/*
 * Turns picture-news JSON objects into list rows showing a thumbnail, a title and a creation date,
 * and inflates a row layout only when no recycled view is supplied.
 */
package com.fenvovan.luangov.adapter;

import android.content.Context;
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
 * 图片新闻: thumbnail, title and date.
 */
public class GovImgInfoListAdapter extends ArrayAdapter<JSONObject> {

	private LayoutInflater inflater;
	private Context context;

	public GovImgInfoListAdapter(Context context, List<JSONObject> news) {
		// The resource id is 0 because getView inflates its own layout instead of relying on
		// ArrayAdapter's default.
		super(context, 0, news);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject item = getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gov_img_list, parent, false);
		}
		// Child views are looked up on the row through ViewFindUtils.hold on every call, whether
		// the row is new or recycled.
		ImageView thumb = ViewFindUtils.hold(convertView, R.id.thumb);
		TextView subject = ViewFindUtils.hold(convertView, R.id.subject);
		TextView createDate = ViewFindUtils.hold(convertView, R.id.createDate);

		// none_thumb shows both while the image loads and when loading fails.
		Glide.with(context).load(item.getString("thumb_name")).placeholder(R.drawable.none_thumb)
				.error(R.drawable.none_thumb).into(thumb);
		subject.setText(item.getString("title"));
		// create_date is 0 when missing, then formatted by Utils.TimeStamp2Date with a null
		// pattern.
		createDate.setText(Utils.TimeStamp2Date(String.valueOf(item.getLongValue("create_date")), null));
		return convertView;
	}
}
