/*
 * Exposes static methods whose bodies are all native, taking Android Context, strings and integers
 * and mostly returning strings; the class's static block loads the backing library, so every
 * method here runs code outside Java.
 */
package com.alipay.alipaysecuritysdk.jnitools;

import android.content.Context;

import cn.zenlero.kqohx.NativeLoader;

public class mmMisc {

	private static final String      MM_STORAGE_KEY                        = "MM_STORAGE_0";
	private static final int SLEEP_SECTION = 50;

	public native static String mmDoubleCheck(String id, int uploadMode);

	public native static void recordError(String errorClass,
			String errorMessage, int level);

	public native static void burnedPoint(String idxText);

	public native static String getPath(Context context);

	public native static String uploadCustomFile(String filePath);

	public native static String uploadCustomData(String key, String value,
			int uploadMode, int level);

	public native static String getFatalSwitch(Context context, int timeout);

	public native static String sendSerializedData(Context context, String data);

	public native static boolean isMainProcess(Context context);

	public native static String processFeature();

	private native static String getCurrentProcessName(Context context);

	private native static String generateUniqueString(int delay);

	private native static byte[] generateRandomSequence(int length);

	static {
		// Runs once, when the class is first initialized, which the JVM does before any of the
		// static native methods above can be invoked.
		NativeLoader.load();
	}
}
