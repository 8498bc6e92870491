/*
 * Sets its arguments in the constructor, so every instance runs with type 1 without the caller
 * passing any.
 */
package com.fenvovan.luangov.fragments;

import android.os.Bundle;

/**
 * 意见征集：InterDefaultFragment 的 type 1，参数由自身给出
 */
public class InterCollFragment extends InterDefaultFragment {

	public InterCollFragment() {
		Bundle b = new Bundle();
		b.putInt("type", 1);
		setArguments(b);
	}
}
