// Stand-in for KJFrame's HttpParams, written from this project's calls: put, putHeaders,
// putJsonParams; KJHttp reads them back.
package org.kymjs.kjframe.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

	private final Map<String, String> urlParams = new LinkedHashMap<>();
	private final Map<String, String> headers = new LinkedHashMap<>();
	private String jsonParams;

	public void put(String key, String value) {
		urlParams.put(key, value);
	}

	public void putHeaders(String key, String value) {
		headers.put(key, value);
	}

	public void putJsonParams(String json) {
		jsonParams = json;
	}

	/** The params as key=value&..., URL-encoded in UTF-8. */
	public String getUrlParams() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : urlParams.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return sb.toString();
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public String getJsonParams() {
		return jsonParams;
	}
}
