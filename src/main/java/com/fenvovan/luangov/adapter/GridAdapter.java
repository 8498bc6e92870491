/*
 * Turns GridItem objects into icon-and-label tiles, inflating item_grid only when no recycled view
 * is supplied and refilling both views on every call.
 */
package com.fenvovan.luangov.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovan.luangov.R;
import com.fenvovan.luangov.model.GridItem;
import com.fenvovan.luangov.utils.ViewFindUtils;

import java.util.List;

/**
 * Icon and label tiles.
 */
public class GridAdapter extends ArrayAdapter<GridItem> {

	private LayoutInflater inflater;

	public GridAdapter(Context context, List<GridItem> objects) {
		// Passing 0 as the resource is fine because getView inflates the tile itself.
		super(context, 0, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItem item = getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_grid, parent, false);
		}
		ImageView icon = ViewFindUtils.hold(convertView, R.id.icon);
		TextView title = ViewFindUtils.hold(convertView, R.id.title);
		// getImageId must return a drawable resource id, since it is set directly on the icon.
		icon.setImageResource(item.getImageId());
		title.setText(item.getName());
		return convertView;
	}
}
