/*
 * Plain sign-in stand-in for the Facebook Android SDK 3.x (the served 3.23.1 needs support-v4 r21
 * or later, which is not served, and Facebook cannot be reached): only the members the app calls.
 * Nobody is signed in, so a login ends as CLOSED_LOGIN_FAILED, unless a test's own signIn call has
 * signed a user in; setFriends sets the friends that the FQL query answers. Status callbacks hear
 * each state on the main thread.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Session {

	private static final String SAVE_STATE = "com.facebook.Session.state";

	private static Session sActiveSession;
	private static JSONObject sUser;
	private static JSONArray sFriends = new JSONArray();

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<StatusCallback> mCallbacks = new ArrayList<StatusCallback>();
	private volatile SessionState mState = SessionState.CREATED;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class Builder {
		public Builder(Context context) {
		}

		/**
		 * The id is ignored in this stub. The SDK's Builder gives the session this application id
		 * in place of the one in the manifest.
		 */
		public Builder setApplicationId(String applicationId) {
			return this;
		}

		public Session build() {
			return new Session();
		}
	}

	public static final class OpenRequest {
		private StatusCallback mCallback;

		public OpenRequest(Activity activity) {
		}

		/**
		 * This stub drops the audience, the permissions and the login behavior. The SDK's
		 * OpenRequest passes them on to the login.
		 */
		public OpenRequest setDefaultAudience(SessionDefaultAudience defaultAudience) {
			return this;
		}

		public OpenRequest setPermissions(List<String> permissions) {
			return this;
		}

		public OpenRequest setLoginBehavior(SessionLoginBehavior loginBehavior) {
			return this;
		}

		public OpenRequest setCallback(StatusCallback statusCallback) {
			mCallback = statusCallback;
			return this;
		}
	}

	/** A test's own call: the user (id, name, gender, email) who logs in; null for nobody. */
	public static synchronized void signIn(JSONObject user) {
		sUser = user;
	}

	/** A test's own call: the friends of the signed-in user, as the FQL user table has them. */
	public static synchronized void setFriends(JSONArray friends) {
		sFriends = friends;
	}

	static synchronized JSONObject signedInUser() {
		return sUser;
	}

	static synchronized JSONArray friends() {
		return sFriends;
	}

	public static Session getActiveSession() {
		return sActiveSession;
	}

	public static void setActiveSession(Session session) {
		sActiveSession = session;
	}

	public static void saveSession(Session session, Bundle bundle) {
		if (session != null && bundle != null) {
			bundle.putString(SAVE_STATE, session.mState.name());
		}
	}

	public static Session restoreSession(Context context, Object tokenCachingStrategy, StatusCallback callback, Bundle bundle) {
		String state = bundle == null ? null : bundle.getString(SAVE_STATE);
		if (state == null) {
			return null;
		}
		Session session = new Session();
		session.mState = SessionState.valueOf(state);
		session.addCallback(callback);
		return session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session();
		setActiveSession(session);
		session.open(callback);
		return session;
	}

	public SessionState getState() {
		return mState;
	}

	public boolean isOpened() {
		return mState.isOpened();
	}

	public void addCallback(StatusCallback callback) {
		synchronized (mCallbacks) {
			if (callback != null && !mCallbacks.contains(callback)) {
				mCallbacks.add(callback);
			}
		}
	}

	public void removeCallback(StatusCallback callback) {
		synchronized (mCallbacks) {
			mCallbacks.remove(callback);
		}
	}

	/** No login activity runs here, so no result is the session's. */
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void openForRead(OpenRequest openRequest) {
		open(openRequest == null ? null : openRequest.mCallback);
	}

	public void closeAndClearTokenInformation() {
		setState(SessionState.CLOSED);
	}

	private void open(StatusCallback callback) {
		addCallback(callback);
		setState(SessionState.OPENING);
		setState(signedInUser() != null ? SessionState.OPENED : SessionState.CLOSED_LOGIN_FAILED);
	}

	private void setState(final SessionState state) {
		mState = state;
		final List<StatusCallback> callbacks;
		synchronized (mCallbacks) {
			callbacks = new ArrayList<StatusCallback>(mCallbacks);
		}
		mHandler.post(new Runnable() {
			public void run() {
				for (StatusCallback callback : callbacks) {
					callback.call(Session.this, state, null);
				}
			}
		});
	}
}
