/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), written from this app's
 * calls: a horizontal strip of title TextViews built from a ViewPager's adapter (getPageTitle).
 * Tapping a title switches the pager to its page; the title of the current page is highlighted.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends LinearLayout {
	private static final int COLOR_SELECTED = Color.rgb(0x1E, 0x88, 0xE5);
	private static final int COLOR_UNSELECTED = Color.rgb(0x88, 0x88, 0x88);

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setViewPager(final ViewPager viewPager) {
		removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView title = new TextView(getContext());
			title.setText(adapter.getPageTitle(i));
			title.setGravity(Gravity.CENTER);
			title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				highlight(position);
			}
		});
		highlight(viewPager.getCurrentItem());
	}

	private void highlight(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_UNSELECTED);
		}
	}
}
