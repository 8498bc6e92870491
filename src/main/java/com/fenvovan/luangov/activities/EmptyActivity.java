/*
 * Shows only the fragment_empty layout, with no data or click handling of its own.
 */
package com.fenvovan.luangov.activities;

import com.fenvovan.luangov.R;

import org.kymjs.kjframe.KJActivity;

public class EmptyActivity extends KJActivity {

	@Override
	public void setRootView() {
		setContentView(R.layout.fragment_empty);
	}

}
