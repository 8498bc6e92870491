// Stand-in for KJFrame's KJActivity, written from this project's calls: setRootView, then the
// @BindView fields are bound from the window, then initData and initWidget; showActivity and
// changeFragment.
package org.kymjs.kjframe;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.kymjs.kjframe.ui.KJFragment;
import org.kymjs.kjframe.ui.ViewInject;

public abstract class KJActivity extends Activity {

	public KJActivity aty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		aty = this;
		ViewInject.appContext = getApplicationContext();
		setRootView();
		ViewInject.bind(this, KJActivity.class, getWindow().getDecorView(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				widgetClick(v);
			}
		});
		initData();
		initWidget();
	}

	public abstract void setRootView();

	public void initData() {
	}

	public void initWidget() {
	}

	public void widgetClick(View v) {
	}

	public void showActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void showActivity(Class<?> cls, Bundle extras) {
		Intent intent = new Intent(this, cls);
		intent.putExtras(extras);
		startActivity(intent);
	}

	private KJFragment currentFragment;

	/** Shows f in the container resView and hides the one shown before, which keeps its state. */
	public void changeFragment(int resView, KJFragment f) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		if (currentFragment != null && currentFragment != f) {
			transaction.hide(currentFragment);
		}
		if (f.isAdded()) {
			transaction.show(f);
		} else {
			transaction.add(resView, f);
		}
		transaction.commit();
		getFragmentManager().executePendingTransactions();
		currentFragment = f;
	}
}
