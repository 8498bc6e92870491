/*
 * Stand-in for SlidingMenu (com.huangzj.slidingmenu), written from this app's calls: a left menu
 * inflated from a layout. attachToActivity moves the window's content into this frame, over the
 * hidden menu, and puts the frame into the decor view, so the activity's findViewById finds the
 * menu's views. toggle() shows the menu by shifting the content right, leaving the behind offset
 * of it in view, and hides it again. No touch dragging, shadow or fade.
 */
package com.huangzj.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_WINDOW = 0;

	private View menu;
	private View content;
	private int behindOffset;

	public SlidingMenu(Context context) {
		super(context);
	}

	/** 只有左侧菜单 */
	public void setMode(int mode) {
	}

	public void setMenu(int res) {
		menu = LayoutInflater.from(getContext()).inflate(res, this, false);
		menu.setVisibility(View.GONE);
		addView(menu, 0);
	}

	/** 不支持拖动，菜单只由 toggle() 打开 */
	public void setTouchModeAbove(int mode) {
	}

	/** 不画阴影 */
	public void setShadowWidthRes(int resId) {
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.rightMargin = behindOffset;
		menu.setLayoutParams(lp);
	}

	/** 没有滑动过程，也就没有渐变 */
	public void setFadeDegree(float degree) {
	}

	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public boolean isMenuShowing() {
		return menu.getVisibility() == View.VISIBLE;
	}

	public void toggle() {
		if (isMenuShowing()) {
			menu.setVisibility(View.GONE);
			content.setTranslationX(0);
		} else {
			menu.setVisibility(View.VISIBLE);
			content.setTranslationX(getWidth() - behindOffset);
		}
	}
}
