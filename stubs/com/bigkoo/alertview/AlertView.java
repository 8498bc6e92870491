/*
 * Stand-in for AlertView (com.bigkoo.alertview), written from this app's calls: an action sheet,
 * a Dialog at the bottom of the window holding one button per item and a cancel button. Tapping an
 * item dismisses the sheet and reports its index to the OnItemClickListener.
 */
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class AlertView {
	public enum Style {
		ActionSheet
	}

	private final Dialog dialog;

	/** cancel 为 null 时取消按钮显示“取消” */
	public AlertView(String[] items, String cancel, Context context, Style style,
			final OnItemClickListener onItemClickListener) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout sheet = new LinearLayout(context);
		sheet.setOrientation(LinearLayout.VERTICAL);
		sheet.setBackgroundColor(Color.WHITE);
		for (int i = 0; i < items.length; i++) {
			final int position = i;
			Button item = new Button(context);
			item.setText(items[i]);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(AlertView.this, position);
					}
				}
			});
			sheet.addView(item);
		}
		Button cancelButton = new Button(context);
		cancelButton.setText(cancel == null ? "取消" : cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		sheet.addView(cancelButton);
		dialog.setContentView(sheet);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public AlertView setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);
		return this;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
