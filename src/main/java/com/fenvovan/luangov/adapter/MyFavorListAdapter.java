/*
 * Shows saved favourites as rows of the plain text-list layout, with child views cached on the row
 * by ViewFindUtils.hold. Each row gets the MyFavor subject and its mill string as the date line.
 */
package com.fenvovan.luangov.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvovan.luangov.R;
import com.fenvovan.luangov.model.MyFavor;
import com.fenvovan.luangov.utils.ViewFindUtils;

import java.util.List;

/**
 * 收藏列表：标题和日期
 */
public class MyFavorListAdapter extends ArrayAdapter<MyFavor> {

	private LayoutInflater inflater;

	public MyFavorListAdapter(Context context, List<MyFavor> favors) {
		super(context, 0, favors);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gov_txt_list, parent, false);
		}
		MyFavor item = getItem(position);
		TextView subject = ViewFindUtils.hold(convertView, R.id.subject);
		TextView createDate = ViewFindUtils.hold(convertView, R.id.createDate);
		subject.setText(item.getSubject());
		// mill is shown exactly as stored; unlike InterOnlineAdapter, no timestamp formatting is
		// done here.
		createDate.setText(item.getMill());
		return convertView;
	}
}
