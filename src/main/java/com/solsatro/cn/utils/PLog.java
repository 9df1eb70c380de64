/*
 * Static wrappers over android.util.Log. One-argument forms log under TAG. Two-argument forms use
 * the given tag, but a null or empty tag sends the message to i(message) instead, so it is logged
 * at info level under TAG whatever level was asked for.
 */
package com.solsatro.cn.utils;

import android.text.TextUtils;
import android.util.Log;

public class PLog {

	public final static String TAG = "info";
	public final static boolean DEBUGGING = true;

	public static void e(String message) {
		// Empty or null messages are dropped silently; d, v and w without a tag have no such
		// check.
		if (TextUtils.isEmpty(message)) {
			return;
		}
		Log.e(TAG, message);
	}

	public static void e(String tag, String message) {
		if (tag == null || tag.length() == 0) {
			i(message);
		} else {
			Log.e(tag, message);
		}
	}

	public static void e(String tag, String message, Throwable e) {
		if (tag == null || tag.length() == 0) {
			// With no tag only the message is logged; the throwable is discarded.
			i(message);
		} else {
			Log.e(tag, message, e);
		}
	}

	public static void i(String message) {
		if (TextUtils.isEmpty(message)) {
			return;
		}
		Log.i(TAG, message);
	}

	public static void i(String tag, String message) {
		if (tag == null || tag.length() == 0) {
			i(message);
		} else {
			Log.i(tag, message);
		}
	}

	public static void d(String message) {
		Log.d(TAG, message);
	}

	public static void d(String tag, String message) {
		if (tag == null || tag.length() == 0) {
			i(message);
		} else {
			Log.d(tag, message);
		}
	}

	public static void v(String message) {
		Log.v(TAG, message);
	}

	public static void v(String tag, String message) {
		if (tag == null || tag.length() == 0) {
			i(message);
		} else {
			Log.v(tag, message);
		}
	}

	public static void w(String message) {
		Log.w(TAG, message);
	}

	public static void w(String tag, String message) {
		if (tag == null || tag.length() == 0) {
			i(message);
		} else {
			Log.w(tag, message);
		}
	}

}
