/*
 * Stand-in for InfiniteViewPager (com.zanlabs.widget.infiniteviewpager), written from this app's
 * calls: a ViewPager whose auto-scroll moves to the next page every setAutoScrollTime millis on a
 * Handler, from the last page back to the first. Page positions are the adapter's item positions.
 */
package com.zanlabs.widget.infiniteviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class InfiniteViewPager extends ViewPager {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long autoScrollTime = 5000;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			if (getAdapter() != null && getAdapter().getCount() > 0) {
				setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
			}
			handler.postDelayed(this, autoScrollTime);
		}
	};

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAutoScrollTime(long autoScrollTime) {
		this.autoScrollTime = autoScrollTime;
	}

	public void startAutoScroll() {
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, autoScrollTime);
	}

	public void stopAutoScroll() {
		handler.removeCallbacks(scrollTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoScroll();
		super.onDetachedFromWindow();
	}
}
