/*
 * Stand-in for CirclePageIndicator (com.zanlabs.widget.infiniteviewpager.indicator), written from
 * this app's calls: draws one circle per page of the ViewPager given to setViewPager, the current
 * page's filled blue and the others ringed grey, both seen on the white strip under the pictures,
 * and redraws when the page or the adapter's data changes.
 */
package com.zanlabs.widget.infiniteviewpager.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * getResources().getDisplayMetrics().density;
		fillPaint.setColor(0xFF1F6FC5);
		strokePaint.setColor(Color.GRAY);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(radius / 4);
	}

	public void setViewPager(ViewPager viewPager, int initialPosition) {
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				invalidate();
			}
		});
		if (viewPager.getAdapter() != null) {
			viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					requestLayout();
					invalidate();
				}
			});
		}
		viewPager.setCurrentItem(initialPosition);
		invalidate();
	}

	private int getCount() {
		return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (getPaddingLeft() + getPaddingRight() + getCount() * 3 * radius);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 3 * radius);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getCount();
		float left = (getWidth() - count * 3 * radius) / 2;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			float cx = left + (3 * i + 1.5f) * radius;
			canvas.drawCircle(cx, cy, radius, i == viewPager.getCurrentItem() ? fillPaint : strokePaint);
		}
	}
}
