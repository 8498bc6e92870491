/*
 * Stand-in for DynamicBox (mehdi.sakout.dynamicbox), written from this app's calls: the target view
 * is swapped in its parent for a FrameLayout holding it plus overlay layouts built in code (loading,
 * exception) and custom views added by tag. Showing one layout hides the target and the others;
 * hideAll() shows the target again. A tap on the exception layout goes to the click listener (retry).
 */
package mehdi.sakout.dynamicbox;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;

public class DynamicBox {
	private final View targetView;
	private final FrameLayout container;
	private final View loadingLayout;
	private final TextView exceptionLayout;
	private final HashMap<String, View> customViews = new HashMap<String, View>();

	public DynamicBox(Context context, View targetView) {
		this.targetView = targetView;
		ViewGroup parent = (ViewGroup) targetView.getParent();
		int index = parent.indexOfChild(targetView);
		ViewGroup.LayoutParams lp = targetView.getLayoutParams();
		parent.removeViewAt(index);
		container = new FrameLayout(context);
		container.addView(targetView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		parent.addView(container, index, lp);

		LinearLayout loading = new LinearLayout(context);
		loading.setOrientation(LinearLayout.VERTICAL);
		loading.setGravity(Gravity.CENTER);
		loading.addView(new ProgressBar(context));
		TextView loadingText = new TextView(context);
		loadingText.setText("加载中...");
		loading.addView(loadingText);
		loadingLayout = loading;
		addOverlay(loadingLayout);

		exceptionLayout = new TextView(context);
		exceptionLayout.setGravity(Gravity.CENTER);
		exceptionLayout.setTextColor(Color.GRAY);
		exceptionLayout.setText("加载失败，点击重试");
		addOverlay(exceptionLayout);
	}

	private void addOverlay(View view) {
		view.setVisibility(View.GONE);
		container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
	}

	private void show(View view) {
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			child.setVisibility(child == view ? View.VISIBLE : View.GONE);
		}
	}

	public void addCustomView(View customView, String tag) {
		customViews.put(tag, customView);
		addOverlay(customView);
	}

	public void showCustomView(String tag) {
		show(customViews.get(tag));
	}

	public void showLoadingLayout() {
		show(loadingLayout);
	}

	public void showExceptionLayout() {
		show(exceptionLayout);
	}

	public void hideAll() {
		show(targetView);
	}

	public void setClickListener(View.OnClickListener listener) {
		exceptionLayout.setOnClickListener(listener);
	}
}
