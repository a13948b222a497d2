package com.obrerio.threematch;

import android.content.Context;
import android.os.PowerManager;

public class AlarmWakeLock {

	/**
	 * Milliseconds. acquire(WAKE_TIME) lets the lock go after 10 s, so no release call is needed.
	 */
	private static final long WAKE_TIME = 10000;

	/**
	 * Turns the screen on for a push message; the lock lets itself go after WAKE_TIME ms.
	 */
	public static void wakeLock(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, GCMIntentService.TAG);
		wakeLock.acquire(WAKE_TIME);
	}
}
