/*
 * Base for screens that share a title bar. It binds the bar's views by id, with click handling on
 * all of them except the title text, and makes the back control close the activity.
 */
package com.fenvovan.luangov.bases;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovan.luangov.R;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.ui.BindView;

public abstract class BaseActivity extends KJActivity {

	@BindView(click = true, id = R.id.title_user)
	protected ImageView title_user;

	@BindView(click = true, id = R.id.title_operation1)
	protected TextView title_operation1;
	
	@BindView(click = true, id = R.id.title_operation2)
	protected TextView title_operation2;
	
	@BindView(id = R.id.title_tv)
	protected TextView title_tv;

	@BindView(click = true, id = R.id.title_back)
	protected TextView title_back;
	
	@BindView(click = true, id = R.id.title_image)
	protected ImageView title_image;

	@Override
	public void initData() {
	}

	@Override
	public void initWidget() {
		// Subclasses that override initWidget must call super, or the back control stops finishing
		// the activity.
		title_back.setOnClickListener(new View.OnClickListener() { 
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
