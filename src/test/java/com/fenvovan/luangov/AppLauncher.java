/*
 * Boots the app's launcher activity under Robolectric against a local ApiServer loaded from
 * stubs/data/sample.json, routing HTTP to it through the JVM proxy properties. After a fixed wait
 * for requests and callbacks, it walks the decor view tree for visible text and draws the whole
 * view into a bitmap.
 */
package com.fenvovan.luangov;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovan.luangov.stubs.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the app in Robolectric, its host here, against the API stand-in on the sample
 * data; prints the texts on the screen and writes target/home.png. Run by `mvn -B test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

	@Test
	public void start() throws Exception {
		// Port 0 lets the server pick a free port, which getPort then reports for the proxy
		// setting.
		ApiServer server = ApiServer.start(0, new File("stubs/data/sample.json"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		// Emptying nonProxyHosts sends even localhost requests through the proxy, so the server
		// answers every host the app calls.
		System.setProperty("http.nonProxyHosts", "");
		try {
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			// Starts the first activity that resolves MAIN/LAUNCHER in this package; get(0) throws
			// if the manifest declares none.
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
			launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
			Activity activity = Robolectric.buildActivity(
					Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
			// Twenty rounds of 100 ms real sleep plus 100 ms of looper time give the background
			// HTTP threads about two seconds to answer, and their callbacks time to run on the
			// main thread.
			for (int i = 0; i < 20; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			View root = activity.getWindow().getDecorView();
			printTexts(root);
			// Needs a laid-out decor view; a width or height of 0 makes createBitmap throw.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/home.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: target/home.png");
		} finally {
			// Stops the server even when launching, printing or drawing threw.
			server.stop();
		}
	}

	private static void printTexts(View view) {
		// A view that is not VISIBLE hides its whole subtree, so its children are skipped as well.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
