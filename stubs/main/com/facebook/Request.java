/*
 * Part of the Facebook SDK 3.x sign-in stand-in (see Session): a Graph request, answered from the
 * signed-in user and friends that a test has set. Answers come on the main thread.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Request {

	private final Session mSession;
	private final String mGraphPath;
	private final Bundle mParameters;
	private final Callback mCallback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		mSession = session;
		mGraphPath = graphPath;
		mParameters = parameters == null ? new Bundle() : parameters;
		mCallback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, new Callback() {
			public void onCompleted(Response response) {
				callback.onCompleted((GraphUser) response.getGraphObject(), response);
			}
		});
	}

	/**
	 * The version is ignored in this stub, unlike the Facebook SDK, where it sets the Graph API
	 * version used in the request's URL.
	 */
	public void setVersion(String version) {
	}

	public void executeAsync() {
		executeBatchAsync(this);
	}

	public static void executeBatchAsync(Request... requests) {
		Handler handler = new Handler(Looper.getMainLooper());
		for (final Request request : requests) {
			final Response response = request.answer();
			handler.post(new Runnable() {
				public void run() {
					request.mCallback.onCompleted(response);
				}
			});
		}
	}

	private Response answer() {
		JSONObject user = Session.signedInUser();
		if (mSession == null || !mSession.isOpened() || user == null) {
			return new Response(null, new FacebookException("Session is not open."));
		}
		if ("me".equals(mGraphPath)) {
			return new Response(new GraphUser(user), null);
		}
		if ("/fql".equals(mGraphPath)) {
			// The friend query may ask for app users alone.
			boolean appUsersOnly = mParameters.getString("q", "").contains("is_app_user=1");
			JSONArray friends = Session.friends();
			JSONArray data = new JSONArray();
			for (int i = 0; i < friends.length(); i++) {
				JSONObject friend = friends.optJSONObject(i);
				if (!appUsersOnly || friend.optBoolean("is_app_user")) {
					data.put(friend);
				}
			}
			try {
				return new Response(new GraphObject(new JSONObject().put("data", data)), null);
			} catch (JSONException e) {
				return new Response(null, new FacebookException(e.getMessage()));
			}
		}
		return new Response(null, new FacebookException("Unknown graph path " + mGraphPath));
	}
}
