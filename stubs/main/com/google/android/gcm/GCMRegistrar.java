/*
 * Stand-in for the GCM client library's GCMRegistrar (not served by any registry here): only the
 * members the app calls. The id that the push service hands GCMBaseIntentService is kept in the
 * app's preferences; no push service answers here.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

public final class GCMRegistrar {

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";
	private static final String PUSH_SERVICE_PACKAGE = "com.google.android.gsf";

	private GCMRegistrar() {
	}

	/** This stand-in runs on any device. */
	public static void checkDevice(Context context) {
	}

	/** This stand-in needs nothing from the manifest. */
	public static void checkManifest(Context context) {
	}

	/**
	 * This stub keeps the id when the app's version code changes, unlike the library's, which then
	 * returns an empty id.
	 */
	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
	}

	public static boolean isRegistered(Context context) {
		return getRegistrationId(context).length() > 0;
	}

	/** Asks the push service for an id; its answer comes to GCMBaseIntentService. */
	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
		intent.setPackage(PUSH_SERVICE_PACKAGE);
		intent.putExtra("sender", String.join(",", senderIds));
		context.startService(intent);
	}

	public static void unregister(Context context) {
		Intent intent = new Intent("com.google.android.c2dm.intent.UNREGISTER");
		intent.setPackage(PUSH_SERVICE_PACKAGE);
		context.startService(intent);
	}

	static void setRegistrationId(Context context, String regId) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(PROPERTY_REG_ID, regId).commit();
	}
}
