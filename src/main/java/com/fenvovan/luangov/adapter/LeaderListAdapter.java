/*
 * Shows each leader record as a recycled item_leader_list row with photo, name, job title and
 * duty. The photo is loaded with Glide, and a tap is forwarded with the row's record to an
 * ItemClickListener.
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
import com.fenvovan.luangov.utils.ViewFindUtils;

import java.util.List;

public class LeaderListAdapter extends ArrayAdapter<JSONObject> {

	private LayoutInflater inflater;
	/**
	 * Kept for Glide.with, which ties each image load to this context.
	 */
	private Context context;
	private ItemClickListener itemClickListener;

	public LeaderListAdapter(Context context, List<JSONObject> objects) {
		super(context, 0, objects);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setItemClickeListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final JSONObject item = getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_leader_list, parent,
					false);
		}

		ImageView avatar = ViewFindUtils.hold(convertView,
				R.id.avatar);
		TextView name = ViewFindUtils.hold(convertView, R.id.name);
		TextView identity = ViewFindUtils.hold(convertView,
				R.id.identity);
		TextView duty = ViewFindUtils.hold(convertView, R.id.duty);

		String imageUrl = item.getString("photo");
		// Without a photo a pending load is cleared and the default head set directly, so a
		// recycled row never keeps the previous leader's picture. A failed load shows none_thumb.
		if (!TextUtils.isEmpty(imageUrl) && imageUrl.length() != 0) {
			Glide.with(context).load(imageUrl).error(R.drawable.none_thumb)
					.into(avatar);
		} else {
			Glide.clear(avatar);
			avatar.setImageResource(R.drawable.default_head);
		}

		name.setText(item.getString("name"));
		identity.setText(item.getString("job_title"));
		duty.setText(item.getString("duty"));

		// Rows get a click handler only when a listener is set and the leader has a photo;
		// otherwise the row is marked not clickable. A fresh handler on each bind keeps a recycled
		// row reporting its own record.
		if (itemClickListener != null && imageUrl != null
				&& imageUrl.length() != 0) {
			convertView.setClickable(true);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					itemClickListener.itemClicked(item);
				}
			});
		} else {
			convertView.setClickable(false);
		}

		return convertView;
	}

	/**
	 * Receives the record of the tapped row.
	 */
	public interface ItemClickListener {
		public void itemClicked(JSONObject item);
	}
}
