/*
 * Stand-in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout), written from this app's
 * calls: a horizontal row of tabs built in code from setTabData, each an icon above its title.
 * Tapping a tab selects it (selected icon and colour) and tells the OnTabSelectListener;
 * setCurrentTab only changes the selection.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
	private static final int COLOR_SELECTED = Color.rgb(0x1E, 0x88, 0xE5);
	private static final int COLOR_UNSELECTED = Color.rgb(0x88, 0x88, 0x88);

	private ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();
	private OnTabSelectListener listener;
	private int currentTab;

	public CommonTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
		this.tabEntities = tabEntities;
		removeAllViews();
		for (int i = 0; i < tabEntities.size(); i++) {
			final int position = i;
			LinearLayout tab = new LinearLayout(getContext());
			tab.setOrientation(VERTICAL);
			tab.setGravity(Gravity.CENTER);
			tab.addView(new ImageView(getContext()));
			TextView title = new TextView(getContext());
			title.setText(tabEntities.get(i).getTabTitle());
			title.setTextSize(12);
			tab.addView(title);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (position == currentTab) {
						if (listener != null)
							listener.onTabReselect(position);
					} else {
						setCurrentTab(position);
						if (listener != null)
							listener.onTabSelect(position);
					}
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		updateTabs();
	}

	public void setOnTabSelectListener(OnTabSelectListener listener) {
		this.listener = listener;
	}

	public void setCurrentTab(int currentTab) {
		this.currentTab = currentTab;
		updateTabs();
	}

	public int getCurrentTab() {
		return currentTab;
	}

	private void updateTabs() {
		for (int i = 0; i < getChildCount(); i++) {
			LinearLayout tab = (LinearLayout) getChildAt(i);
			boolean selected = i == currentTab;
			CustomTabEntity entity = tabEntities.get(i);
			((ImageView) tab.getChildAt(0)).setImageResource(selected ? entity.getTabSelectedIcon()
					: entity.getTabUnselectedIcon());
			((TextView) tab.getChildAt(1)).setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
		}
	}
}
