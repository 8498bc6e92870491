package com.fenvovan.luangov.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

	/**
	 * Finds a child of a list row once and keeps it in a SparseArray tagged on the row, so recycled
	 * rows skip findViewById.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T hold(View view, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
