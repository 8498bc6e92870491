/*
 * Stand-in for SweetAlertDialog (cn.pedant.SweetAlert), written from this app's calls: a Dialog of
 * type ERROR, SUCCESS, WARNING or PROGRESS with a title, a content text, a spinner while in
 * progress and confirm/cancel buttons, chainable setters, changeAlertType and dismissWithAnimation.
 * Views are built in code; changes made after show() update them at once.
 */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {
	public static final int ERROR_TYPE = 1;
	public static final int SUCCESS_TYPE = 2;
	public static final int WARNING_TYPE = 3;
	public static final int PROGRESS_TYPE = 5;

	public interface OnSweetClickListener {
		void onClick(SweetAlertDialog sweetAlertDialog);
	}

	private int alertType;
	private String titleText;
	private String contentText;
	private boolean showTitle = true;
	private boolean showContent = false;
	private boolean showCancel = false;
	private boolean showConfirm = true;
	private OnSweetClickListener confirmListener;
	private OnSweetClickListener cancelListener;

	private TextView markView;
	private ProgressBar progressBar;
	private TextView titleView;
	private TextView contentView;
	private Button confirmButton;
	private Button cancelButton;

	public SweetAlertDialog(Context context, int alertType) {
		super(context);
		this.alertType = alertType;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setPadding(pad, pad, pad, pad);
		root.setBackgroundColor(Color.WHITE);
		markView = new TextView(context);
		markView.setTextSize(36);
		root.addView(markView);
		progressBar = new ProgressBar(context);
		root.addView(progressBar);
		titleView = new TextView(context);
		titleView.setTextSize(18);
		titleView.setTextColor(Color.BLACK);
		root.addView(titleView);
		contentView = new TextView(context);
		contentView.setGravity(Gravity.CENTER);
		root.addView(contentView);
		LinearLayout buttons = new LinearLayout(context);
		cancelButton = new Button(context);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancelListener != null) {
					cancelListener.onClick(SweetAlertDialog.this);
				} else {
					cancel();
				}
			}
		});
		buttons.addView(cancelButton);
		confirmButton = new Button(context);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (confirmListener != null) {
					confirmListener.onClick(SweetAlertDialog.this);
				} else {
					dismissWithAnimation();
				}
			}
		});
		buttons.addView(confirmButton);
		root.addView(buttons);
		setContentView(root);
		update();
	}

	private void update() {
		boolean progress = alertType == PROGRESS_TYPE;
		progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
		markView.setVisibility(progress ? View.GONE : View.VISIBLE);
		if (alertType == ERROR_TYPE) {
			markView.setText("✕");
			markView.setTextColor(Color.rgb(0xF2, 0x74, 0x74));
		} else if (alertType == SUCCESS_TYPE) {
			markView.setText("✓");
			markView.setTextColor(Color.rgb(0xA5, 0xDC, 0x86));
		} else if (alertType == WARNING_TYPE) {
			markView.setText("!");
			markView.setTextColor(Color.rgb(0xF8, 0xBB, 0x86));
		}
		titleView.setText(titleText);
		titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
		contentView.setText(contentText);
		contentView.setVisibility(showContent ? View.VISIBLE : View.GONE);
		cancelButton.setVisibility(showCancel && !progress ? View.VISIBLE : View.GONE);
		confirmButton.setVisibility(showConfirm && !progress ? View.VISIBLE : View.GONE);
	}

	/** 换类型时确认按钮重新出现（进度类型除外），让用户能关闭对话框 */
	public SweetAlertDialog changeAlertType(int alertType) {
		this.alertType = alertType;
		showConfirm = true;
		update();
		return this;
	}

	public SweetAlertDialog setTitleText(String text) {
		titleText = text;
		update();
		return this;
	}

	public SweetAlertDialog setTitleText(int resId) {
		return setTitleText(getContext().getString(resId));
	}

	public SweetAlertDialog setContentText(String text) {
		contentText = text;
		update();
		return this;
	}

	public SweetAlertDialog setContentText(int resId) {
		return setContentText(getContext().getString(resId));
	}

	public SweetAlertDialog showTitle(boolean show) {
		showTitle = show;
		update();
		return this;
	}

	public SweetAlertDialog showContentText(boolean show) {
		showContent = show;
		update();
		return this;
	}

	public SweetAlertDialog showCancelButton(boolean show) {
		showCancel = show;
		update();
		return this;
	}

	public SweetAlertDialog showConfirmButton(boolean show) {
		showConfirm = show;
		update();
		return this;
	}

	public SweetAlertDialog setConfirmText(String text) {
		confirmButton.setText(text);
		return this;
	}

	public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
		confirmListener = listener;
		return this;
	}

	public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
		cancelListener = listener;
		return this;
	}

	public String getTitleText() {
		return titleText;
	}

	public String getContentText() {
		return contentText;
	}

	/** 这里没有动画，直接关闭 */
	public void dismissWithAnimation() {
		dismiss();
	}
}
