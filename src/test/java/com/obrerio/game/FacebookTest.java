/*
 * Robolectric checks of the Facebook path. The native core's SnsLogin, FBFriend and FBPost calls
 * go through GameActivity and the Session class, whose signIn and setFriends decide what the
 * session will report, and the results come back as logged native calls that Start.await and
 * Start.count read. The gender check and FacebookJsonParser are also tested directly, without a
 * session.
 */
package com.obrerio.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.facebook.Session;
import com.facebook.SessionState;
import com.obrerio.NuriBase.template.FacebookJsonParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	private static void signIn(String id, String name, String gender, String email) throws Exception {
		// putOpt adds no email key when email is null, which is how the second login gets a user
		// without an email.
		Session.signIn(new JSONObject().put("id", id).put("name", name).put("gender", gender).putOpt("email", email));
	}

	@Test
	public void loginHandsTheUserToTheGame() throws Exception {
		signIn("100", "Kim", "male", "kim@example.com");
		Start.game(new Intent());
		// With 4 the call logs in, and that 4 comes back as the last field of nativeLoginResult.
		Start.core("SnsLogin", 4);
		// A male user is reported with gender code 1, followed by his email; the fourth field is
		// empty.
		Start.await("nativeLoginResult(100, Kim, kim@example.com, , 1, 4)");
		signIn("200", "Lee", "female", null);
		Start.core("SnsLogin", 4);
		// A user with no email is reported as none, and a female user gets gender code 2.
		Start.await("nativeLoginResult(200, Lee, none, , 2, 4)");
	}

	@Test
	public void loginWithNobodySignedInOrNoUserLogsOut() throws Exception {
		// With no user to sign in, opening the session fails into CLOSED_LOGIN_FAILED and the game
		// is told of a logout.
		Session.signIn(null);
		GameActivity game = Start.game(new Intent()).get();
		Start.core("SnsLogin", 4);
		assertEquals(SessionState.CLOSED_LOGIN_FAILED, Session.getActiveSession().getState());
		Start.await("nativeLogoutResult()");
		// the session opens, then the user request fails, and so does the one after an activity result
		signIn("100", "Kim", "male", "kim@example.com");
		game.m_handler.obtainMessage(23000, 4, 0).sendToTarget();
		// Only one looper task runs, so logouts counts the calls made before the session's later
		// callbacks are idled through.
		shadowOf(Looper.getMainLooper()).runOneTask();
		int logouts = Start.count("nativeLogoutResult()");
		// The user is cleared before the looper idles, so the user request that follows the open
		// fails.
		Session.signIn(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SessionState.OPENED, Session.getActiveSession().getState());
		// the opening state and the failed request each report a logout
		assertEquals(logouts + 2, Start.count("nativeLogoutResult()"));
		// An activity result must not bring a login either; drained waits long enough for a late
		// nativeLoginResult to show up.
		game.onActivityResult(1, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		Start.drained();
		assertEquals(0, Start.count("nativeLoginResult"));
	}

	@Test
	public void logoutClosesTheSession() throws Exception {
		signIn("100", "Kim", "male", "kim@example.com");
		Start.game(new Intent());
		Start.core("SnsLogin", 4);
		Start.await("nativeLoginResult");
		int logouts = Start.count("nativeLogoutResult()");
		// With 0 the session is closed and exactly one more logout is reported.
		Start.core("SnsLogin", 0);
		assertEquals(SessionState.CLOSED, Session.getActiveSession().getState());
		assertEquals(logouts + 1, Start.count("nativeLogoutResult()"));
	}

	@Test
	public void friendsReachTheGameAllOrAppUsersOnly() throws Exception {
		signIn("100", "Kim", "male", "kim@example.com");
		Session.setFriends(new JSONArray()
				.put(new JSONObject("{\"uid\":1001,\"name\":\"Ann|Lee\",\"sex\":\"female\",\"pic_small\":\"http://p/1\",\"is_app_user\":true}"))
				.put(new JSONObject("{\"uid\":1002,\"name\":\"Bo\",\"sex\":\"male\",\"pic_small\":\"http://p/2\",\"is_app_user\":false}")));
		Start.game(new Intent());
		Start.core("FBFriend", 0);
		// Names are joined with a bar, so a bar inside a name becomes ^. Uids and gender codes
		// (female 2, male 1) come as arrays, picture addresses are joined with a bar, and the last
		// array holds 1 for an app user and 2 for anyone else.
		Start.await("nativeGameFBFriend([1001, 1002], Ann^Lee|Bo, [2, 1], http://p/1|http://p/2, [1, 2])");
		// With 1, only friends who use the app are passed on.
		Start.core("FBFriend", 1);
		Start.await("nativeGameFBFriend([1001], Ann^Lee, [2], http://p/1, [1])");
	}

	@Test
	public void requestPostSendsCancelsOrIsClosed() throws Exception {
		GameActivity game = Start.game(new Intent()).get();
		Start.core("FBPost", "1001", "Play with me");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// button1 is the dialog's positive button: it sends the request, closes the dialog and
		// reports a share of 1, while button2 cancels and reports 0.
		dialog.findViewById(android.R.id.button1).performClick();
		assertFalse(dialog.isShowing());
		Start.await("nativeGameFBShare(1)");
		Start.core("FBPost", "1001", "Play with me");
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
		Start.await("nativeGameFBShare(0)");
		Start.core("FBPost", "1001", "Play with me");
		dialog = ShadowDialog.getLatestDialog();
		// Backing out reports nothing; drained lets the timer pass on any late share, so the count
		// of 0 results stays at two.
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		Start.drained();
		assertEquals(2, Start.count("nativeGameFBShare(0)"));
		// an empty text shows nothing
		game.m_handler.obtainMessage(235200, "").sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		// assertSame against the dialog that was backed out of shows that no new dialog was built.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		// an empty message still shows the dialog
		Start.core("FBPost", "1001", "");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void genderAndFriendJsonRules() {
		assertTrue(GameActivity.isMale("male"));
		assertTrue(GameActivity.isMale("MALE"));
		// The Korean word for male counts too, and letter case is ignored.
		assertTrue(GameActivity.isMale("남자"));
		assertFalse(GameActivity.isMale("female"));
		assertFalse(GameActivity.isMale(""));
		FacebookJsonParser parser = new FacebookJsonParser();
		// A JSON without the data key and text that is not JSON both give an empty list instead of
		// throwing.
		assertTrue(parser.getArrayJsonObject("{\"paging\":{}}", "data").isEmpty());
		assertTrue(parser.getArrayJsonObject("not json", "data").isEmpty());
		List<JSONObject> list = parser.getArrayJsonObject("{\"data\":[{\"uid\":1},{\"name\":\"x\"},{\"uid\":3}]}", "data");
		// a friend without the key leaves its own slot empty
		assertArrayEquals(new String[] {"1", null, "3"}, parser.getJsonValue(list, "uid"));
	}
}
