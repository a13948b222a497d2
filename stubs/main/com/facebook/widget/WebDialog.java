/*
 * Part of the Facebook SDK 3.x sign-in stand-in (see Session): a dialog that shows the request's
 * message with Send and Cancel. Send completes with a request id and the recipient, Cancel with an
 * empty bundle, and back with null and a FacebookOperationCanceledException.
 */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog {

	private static int sRequestCount = 0;

	private final OnCompleteListener mListener;
	private boolean mCompleted = false;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	WebDialog(Context context, final Bundle parameters, OnCompleteListener listener) {
		super(context);
		mListener = listener;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView message = new TextView(context);
		message.setText(parameters.getString("message"));
		layout.addView(message);
		addButton(layout, android.R.id.button1, "Send", new View.OnClickListener() {
			public void onClick(View v) {
				Bundle values = new Bundle();
				values.putString("request", String.valueOf(++sRequestCount));
				values.putString("to[0]", parameters.getString("to"));
				complete(values, null);
			}
		});
		addButton(layout, android.R.id.button2, "Cancel", new View.OnClickListener() {
			public void onClick(View v) {
				complete(new Bundle(), null);
			}
		});
		setContentView(layout);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				complete(null, new FacebookOperationCanceledException());
			}
		});
	}

	private static void addButton(LinearLayout layout, int id, String text, View.OnClickListener listener) {
		Button button = new Button(layout.getContext());
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(listener);
		layout.addView(button);
	}

	private void complete(Bundle values, FacebookException error) {
		if (!mCompleted) {
			mCompleted = true;
			dismiss();
			if (mListener != null) {
				mListener.onComplete(values, error);
			}
		}
	}

	public static class Builder {
		private final Context mContext;
		private final Bundle mParameters;
		private OnCompleteListener mListener;

		/**
		 * The session and action are ignored in this stub. In the Facebook SDK, the action names
		 * the web dialog to load and the session supplies its access token.
		 */
		public Builder(Context context, Session session, String action, Bundle parameters) {
			mContext = context;
			mParameters = parameters;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener) {
			mListener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(mContext, mParameters, mListener);
		}
	}
}
