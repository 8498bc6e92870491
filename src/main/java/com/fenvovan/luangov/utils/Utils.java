package com.fenvovan.luangov.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Utils {

	/**
	 * 时间戳(毫秒)转日期; an empty format gives Config.YEAR_STR.
	 */
	public static String TimeStamp2Date(String timestampString, String formats) {
		if (TextUtils.isEmpty(formats)) {
			formats = Config.YEAR_STR;
		}
		try {
			return new SimpleDateFormat(formats).format(new Date(Long.parseLong(timestampString)));
		} catch (NumberFormatException e) {
			return "";
		}
	}

	/**
	 * Milliseconds held in a string, or defaultTime when it holds none.
	 */
	public static long StrTime2Long(String timeStr, long defaultTime) {
		try {
			return Long.parseLong(timeStr);
		} catch (NumberFormatException e) {
			return defaultTime;
		}
	}

	/**
	 * The server's message text, or a general one when the failure brought none.
	 */
	public static String failMessage(String strMsg) {
		return TextUtils.isEmpty(strMsg) ? "操作失败，请检查网络后重试" : strMsg;
	}

	public static String string2UTF8(String str) {
		try {
			return new String(str.getBytes("UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	/**
	 * 正文包成网页, pictures fitted to the screen width.
	 */
	public static String getWebViewData(String body) {
		StringBuilder sb = new StringBuilder();
		sb.append("<html><head><meta charset=\"utf-8\">")
				.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
				.append("<style>img{max-width:100%;height:auto;}</style></head><body>").append(body)
				.append("</body></html>");
		return sb.toString();
	}

	/**
	 * 分享文字 to the installed apps among packagesFilters; when none is installed, the chooser lists
	 * every app that takes text.
	 */
	public static void initShareIntent(Activity aty, List<String> packagesFilters, String title, String content,
			String imagePath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		List<Intent> targets = new ArrayList<Intent>();
		for (ResolveInfo info : aty.getPackageManager().queryIntentActivities(intent, 0)) {
			String pkg = info.activityInfo.packageName;
			if (packagesFilters.contains(pkg)) {
				targets.add(new Intent(intent).setClassName(pkg, info.activityInfo.name));
			}
		}
		if (targets.isEmpty()) {
			aty.startActivity(Intent.createChooser(intent, title));
			return;
		}
		Intent chooser = Intent.createChooser(targets.remove(0), title);
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[targets.size()]));
		aty.startActivity(chooser);
	}

	/**
	 * 保存图片到相册: a JPEG in the public Pictures folder, then handed to the media scanner.
	 */
	public static void saveImageToGallery(Context context, Bitmap bmp) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
		} catch (IOException e) {
			return;
		}
		MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
	}
}
