package com.obrerio.threematch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.flurry.android.FlurryAgent;
import com.obrerio.game.EntryActivity;
import com.obrerio.game.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PushAndAnalyticsTest {

	/** The push service delivers an intent to the app's GCMIntentService. */
	private static void push(Intent intent) {
		// Building, creating and sending startCommand runs the service's start path with this
		// intent, so the test needs no real push service or broadcast.
		Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
	}

	/**
	 * Polls up to 500 times at 10 ms (about 5 s) for notification id 333 with this exact text, and
	 * throws AssertionError if none appears. The size check means a second message must replace
	 * the first under the same id, not add a second notification.
	 */
	private static Notification awaitNotification(String text) throws InterruptedException {
		ShadowNotificationManager manager = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE));
		for (int i = 0; i < 500; i++) {
			Notification n = manager.getNotification(333);
			if (n != null && text.equals(n.extras.getString(Notification.EXTRA_TEXT))) {
				assertEquals(1, manager.size());
				return n;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no notification " + text);
	}

	@Test
	public void registrationIdReachesTheNextStart() throws Exception {
		Start.game(new Intent());
		// No registration id is stored yet, so the last nativeInit argument is empty and the
		// logged call ends in ", )".
		assertTrue(Start.await("nativeInit").endsWith(", )"));
		push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "APA91-reg"));
		// Waits up to about 5 s until GCMIntentService has logged the id. On timeout the loop just
		// ends, and the assert after the next start fails instead.
		for (int i = 0; i < 500 && !ShadowLog.getLogsForTag(GCMIntentService.TAG).toString().contains("APA91-reg"); i++) {
			Thread.sleep(10);
		}
		ShadowLog.clear();
		Start.game(new Intent());
		assertTrue(Start.await("nativeInit").endsWith(", APA91-reg)"));
	}

	@Test
	public void messagePostsANotificationThatOpensTheApp() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("msg", "Lives are full").putExtra("sound", "true"));
		Notification n = awaitNotification("Lives are full");
		assertNotNull(ShadowPowerManager.getLatestWakeLock());
		assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Lives are full", n.tickerText);
		assertEquals(R.drawable.ic_launcher, n.getSmallIcon().getResId());
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(EntryActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// The "sound" extra set to "true" gives sound and vibrate defaults. The silent message
		// below has no such extra and gets 0.
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, n.defaults);
		// a silent message replaces it
		push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("msg", "New level"));
		assertEquals(0, awaitNotification("New level").defaults);
	}

	@Test
	public void runAdsSetsTheUserIdOrLogsAnEvent() {
		Start.game(new Intent());
		// The fifth argument picks the action. With 0, the text before '^' becomes the user id, so
		// "user42^x" gives setUserId(user42). With 1, the text is logged as an event. With 2,
		// nothing is logged, as the expected string shows.
		Start.core("RunAds", "user42^x", "t", 0, 0, 0, 0);
		Start.core("RunAds", "level_up", "t", 0, 1, 0, 0);
		Start.core("RunAds", "ignored", "t", 0, 2, 0, 0);
		assertEquals("[onStartSession(YOUR_FLURRY_API_KEY_THREEMATCH), setUserId(user42), logEvent(level_up)]",
				messages(FlurryAgent.TAG));
	}

	/**
	 * Joins the message of each log item under the tag, in order, in the "[a, b]" shape used by
	 * the expected string.
	 */
	private static String messages(String tag) {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			sb.append(sb.length() == 0 ? "[" : ", ").append(item.msg);
		}
		return sb.append(']').toString();
	}
}
