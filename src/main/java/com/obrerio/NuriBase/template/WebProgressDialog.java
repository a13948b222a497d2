/*
 * A themed dialog whose only content is a wrap-sized ProgressBar spinner. The static show method
 * builds it, applies the title, cancelability and cancel listener, and displays it. It then
 * returns the dialog so the caller can dismiss it later.
 */
package com.obrerio.NuriBase.template;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class WebProgressDialog extends Dialog {

	public WebProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static WebProgressDialog show(Context context,CharSequence title,CharSequence message,boolean indeterminate,boolean cancelable,DialogInterface.OnCancelListener cancelListener,int theme) {
		WebProgressDialog dialog = new WebProgressDialog(context, theme);
		dialog.setTitle(title);
		dialog.setCancelable(cancelable);
		// The listener fires only when the dialog is cancelled, which the user can do only when
		// cancelable is true.
		dialog.setOnCancelListener(cancelListener);
		ProgressBar view = new ProgressBar(context);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.addContentView(view, params);
		dialog.show();

		return dialog;
	}
}
