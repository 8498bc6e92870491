package com.fenvovan.luangov;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvovan.luangov.stubs.ApiServer;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in on a free port with the data a test gives and points the JVM's HTTP proxy at it;
 * stops it after the test. Use: {@code @Rule public ApiStub api = new ApiStub();} then {@code api.start(json)}.
 */
public class ApiStub extends ExternalResource {

	private ApiServer server;

	public ApiServer start(String json) throws IOException {
		return start(JSON.parseObject(json));
	}

	public ApiServer start(JSONObject data) throws IOException {
		after();
		server = ApiServer.start(0, data);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		System.setProperty("http.nonProxyHosts", "");
		return server;
	}

	@Override
	protected void after() {
		if (server != null) {
			server.stop();
			server = null;
		}
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("http.nonProxyHosts");
	}

	/** Runs the main looper, where the HTTP answers arrive, until done holds (at most five seconds). */
	public static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue("timed out", done.call());
	}

	/** Runs action, then waits until the threads it started (KJHttp runs each request on one) have ended. */
	public static <T> T awaitRequests(Callable<T> action) throws Exception {
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		T result = action.call();
		final Set<Thread> started = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		started.removeAll(before);
		await(() -> {
			for (Thread t : started) {
				if (t.isAlive() && t.getName().startsWith("Thread-")) {
					return false;
				}
			}
			return true;
		});
		return result;
	}
}
