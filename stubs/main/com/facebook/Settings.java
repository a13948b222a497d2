/*
 * Part of the Facebook SDK 3.x sign-in stand-in (see Session): SDK settings; the choice is only recorded.
 */
package com.facebook;

public final class Settings {
	private static volatile boolean sPlatformCompatibilityEnabled;

	public static void setPlatformCompatibilityEnabled(boolean platformCompatibilityEnabled) {
		sPlatformCompatibilityEnabled = platformCompatibilityEnabled;
	}
}
