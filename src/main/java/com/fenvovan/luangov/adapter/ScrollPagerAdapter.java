/*
 * Supplies the pages of an infinite pager from a list of Content, each page showing a title and a
 * thumbnail loaded by Glide. One click listener, set through setListener, is shared by every page.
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
import com.fenvovan.luangov.model.Content;
import com.fenvovan.luangov.utils.ViewFindUtils;
import com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter;

import java.util.List;

public class ScrollPagerAdapter extends InfinitePagerAdapter {

	private final Context mContext;

	private View.OnClickListener listener;

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * The caller's list itself is kept, not a copy.
	 */
	private List<Content> mList;

	private final LayoutInflater mInflater;

	public ScrollPagerAdapter(Context context, List<Content> pagerItems) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mList = pagerItems;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		if (view == null) {
			view = mInflater.inflate(R.layout.item_infinite_viewpager,
					container, false);
		}

		// position is used directly as an index into mList, so it must lie between 0 and
		// getItemCount() - 1.
		Content item = mList.get(position);
		TextView title = ViewFindUtils.hold(view, R.id.title);
		title.setText(item.getTitle());

		ImageView image = ViewFindUtils.hold(view, R.id.item_image);
		// DiskCacheStrategy.SOURCE keeps the downloaded original image on disk, so pages that come
		// round again reload it from cache.
		Glide.with(mContext).load(item.getThumb_name())
				.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);

		// The shared listener receives only the page view, not its position; pages bound before
		// setListener keep the old value until rebound.
		view.setOnClickListener(listener);
		return view;
	}

	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}
}
