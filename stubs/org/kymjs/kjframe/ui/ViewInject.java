// Stand-in for KJFrame's ViewInject, written from this project's calls: toast(String), plus the
// @BindView binding that KJActivity and KJFragment share.
package org.kymjs.kjframe.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ViewInject {

	/** Application context of the last created KJActivity, for toasts. */
	public static Context appContext;

	public static void toast(String msg) {
		Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Binds the @BindView fields of target's class and its superclasses below stop from root.
	 */
	public static void bind(Object target, Class<?> stop, View root, View.OnClickListener click) {
		for (Class<?> c = target.getClass(); c != stop; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				BindView bv = f.getAnnotation(BindView.class);
				if (bv == null || Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				View v = root.findViewById(bv.id());
				f.setAccessible(true);
				try {
					f.set(target, v);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				// AdapterView refuses an OnClickListener
				if (bv.click() && v != null && !(v instanceof AdapterView)) {
					v.setOnClickListener(click);
				}
			}
		}
	}
}
