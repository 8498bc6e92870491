// Stand-in for KJFrame's HttpCallBack, written from this project's calls: KJHttp calls onSuccess
// with the answer's body or onFailure with the status (-1 for an I/O error) and a message, on the
// main thread.
package org.kymjs.kjframe.http;

public abstract class HttpCallBack {

	public void onSuccess(String t) {
	}

	public void onFailure(int errorNo, String strMsg) {
	}
}
