/*
 * Stand-in for InfinitePagerAdapter (com.zanlabs.widget.infiniteviewpager), written from this app's
 * calls: a PagerAdapter of getItemCount() pages, each made by getView(position, convertView,
 * container); views of removed pages are handed back as convertView. Pages are rebuilt on
 * notifyDataSetChanged.
 */
package com.zanlabs.widget.infiniteviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class InfinitePagerAdapter extends PagerAdapter {
	private final ArrayList<View> recycled = new ArrayList<View>();

	public abstract View getView(int position, View convertView, ViewGroup container);

	public abstract int getItemCount();

	@Override
	public int getCount() {
		return getItemCount();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
		View view = getView(position, convertView, container);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		recycled.add((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
