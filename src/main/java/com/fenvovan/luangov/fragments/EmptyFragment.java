/*
 * Shows the static fragment_empty layout and nothing else.
 */
package com.fenvovan.luangov.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovan.luangov.R;

import org.kymjs.kjframe.ui.KJFragment;

public class EmptyFragment extends KJFragment {

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		return inflater.inflate(R.layout.fragment_empty, container, false);
	}
	
}
