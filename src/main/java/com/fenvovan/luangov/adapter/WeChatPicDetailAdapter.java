/*
 * Pages through a list of WeModel pictures in an infinite view pager, one page per item. Each page
 * shows the item's title and its thumbnail, loaded by Glide, and a "position/total" counter. The
 * pager reports its current page through setPrimaryItem, and the adapter keeps that view so
 * callers can read it back with getPrimaryItem.
 */
package com.fenvovan.luangov.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.model.WeModel;
import com.fenvovan.luangov.utils.ViewFindUtils;
import com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter;

import java.util.List;

public class WeChatPicDetailAdapter extends InfinitePagerAdapter {
	private final LayoutInflater mInflater;
	private final Context mContext;
	/**
	 * Holds the last view the pager reported as primary. It stays null until setPrimaryItem is
	 * first called.
	 */
	private View mCurrentView;
	private List<WeModel> mList;

	public WeChatPicDetailAdapter(Context context, List<WeModel> pagerItems) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mList = pagerItems;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup container) {
		WeModel item = mList.get(position);
		View itemView = convertView != null ? convertView : mInflater.inflate(
				R.layout.item_inter_pic_detail, container, false);
		TextView title = ViewFindUtils.hold(itemView, R.id.title);
		ImageView image = ViewFindUtils.hold(itemView, R.id.item_image);
		TextView number = ViewFindUtils.hold(itemView, R.id.number);
		title.setText(item.getTitle());
		// If loading fails, the none_thumb drawable is shown. DiskCacheStrategy.SOURCE caches the
		// downloaded source data.
		Glide.with(mContext).load(item.getThumb_name()).error(R.drawable.none_thumb)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
		// The counter is one-based: position 2 in a list of 10 items shows "3/10".
		number.setText(String.format("%d/%d", position + 1, mList.size()));
		return itemView;
	}

	@Override
	public void setPrimaryItem(View container, int position, Object object) {
		mCurrentView = (View) object;
	}

	public View getPrimaryItem() {
		return mCurrentView;
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty, so the pager shows no pages instead of throwing.
		return mList == null ? 0 : mList.size();
	}
}
