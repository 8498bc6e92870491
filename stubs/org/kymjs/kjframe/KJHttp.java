// Stand-in for KJFrame's KJHttp, written from this project's calls: a KJHttp.Builder chain of
// url, params, contentType (1 = JSON body), httpMethod (0 GET, the default; 1 POST), useCache and
// callback, then request() on what callback returns. The request runs on its own thread with
// HttpURLConnection, and the answer reaches the callback on the main thread.
package org.kymjs.kjframe;

import android.os.Handler;
import android.os.Looper;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class KJHttp {

	private final Builder b;

	private KJHttp(Builder b) {
		this.b = b;
	}

	public static class Builder {
		private String url;
		private HttpParams params = new HttpParams();
		private int contentType;
		private int httpMethod;
		private boolean useCache = true;
		private HttpCallBack callback;

		public Builder url(String url) {
			this.url = url;
			return this;
		}

		public Builder params(HttpParams params) {
			this.params = params;
			return this;
		}

		public Builder contentType(int contentType) {
			this.contentType = contentType;
			return this;
		}

		public Builder httpMethod(int httpMethod) {
			this.httpMethod = httpMethod;
			return this;
		}

		public Builder useCache(boolean useCache) {
			this.useCache = useCache;
			return this;
		}

		/** The last call of the chain: the request() of what it returns sends it. */
		public KJHttp callback(HttpCallBack callback) {
			this.callback = callback;
			return new KJHttp(this);
		}
	}

	public void request() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code = -1;
				String body = null;
				String error;
				try {
					HttpURLConnection conn = open();
					code = conn.getResponseCode();
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					body = in == null ? "" : read(in);
					error = body.length() > 0 ? body : conn.getResponseMessage();
					conn.disconnect();
				} catch (IOException e) {
					code = -1;
					error = e.getMessage();
				}
				deliver(code, body, error);
			}
		}).start();
	}

	private HttpURLConnection open() throws IOException {
		String query = b.params.getUrlParams();
		String url = b.url;
		if (b.httpMethod == 0 && query.length() > 0) {
			url += (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setUseCaches(b.useCache);
		for (Map.Entry<String, String> e : b.params.getHeaders().entrySet()) {
			conn.setRequestProperty(e.getKey(), e.getValue());
		}
		if (b.httpMethod == 1) {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			if (b.contentType == 1) {
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			}
			OutputStream out = conn.getOutputStream();
			out.write(b.params.getJsonParams().getBytes("UTF-8"));
			out.close();
		}
		return conn;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1; ) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}

	private void deliver(final int code, final String body, final String error) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (code >= 200 && code < 300) {
					b.callback.onSuccess(body);
				} else {
					b.callback.onFailure(code, error);
				}
			}
		});
	}
}
