// Stand-in for KJFrame's BindView: the annotation this project puts on view fields, read by
// KJActivity and KJFragment (id of the view; click = true routes its clicks to widgetClick).
package org.kymjs.kjframe.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindView {
	int id();

	boolean click() default false;
}
