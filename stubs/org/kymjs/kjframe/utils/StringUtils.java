// Stand-in for KJFrame's StringUtils, written from this project's calls: isEmpty.
package org.kymjs.kjframe.utils;

public class StringUtils {

	/** null, "" or only blanks */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
