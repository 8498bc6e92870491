/*
 * Stand-in for AlertView's OnItemClickListener (com.bigkoo.alertview), written from this app's
 * calls: reports the AlertView and the index of the tapped item.
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {
	void onItemClick(Object o, int position);
}
