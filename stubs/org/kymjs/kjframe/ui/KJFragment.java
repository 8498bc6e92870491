// Stand-in for KJFrame's KJFragment, written from this project's calls: inflaterView, then the
// @BindView fields are bound from its root view, then initData and initWidget(root).
package org.kymjs.kjframe.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class KJFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflaterView(inflater, container, savedInstanceState);
		ViewInject.bind(this, KJFragment.class, root, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				widgetClick(v);
			}
		});
		initData();
		initWidget(root);
		return root;
	}

	protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle);

	protected void initData() {
	}

	protected void initWidget(View parentView) {
	}

	protected void widgetClick(View v) {
	}
}
