/*
 * Turns incoming GCM push messages into a status-bar notification that opens EntryActivity when
 * tapped. onMessage reads the "msg" and "sound" extras and hands them to setNotification, which
 * builds and posts the notification. Registration is only logged, while errors and unregistration
 * are ignored.
 */
package com.obrerio.threematch;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.obrerio.game.EntryActivity;
import com.obrerio.game.GameActivity;

public class GCMIntentService extends GCMBaseIntentService{

	public static String TAG = GCMIntentService.class.getSimpleName();
	
	public GCMIntentService()
	{
		super(GameActivity.PROJECT_ID);
		Log.d(TAG, "Service Start");
	}
	
	@Override
	protected void onError(Context context, String errorId) {
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		try
		{
			AlarmWakeLock.wakeLock(context);
			String msg = intent.getStringExtra("msg");
			String sound = intent.getStringExtra("sound");
			boolean bSound = false;
			// Only "true", in any letter case, turns sound on; a missing extra is null, which
			// equalsIgnoreCase treats as no match.
			if( "true".equalsIgnoreCase(sound) )
			{
				bSound = true;
			}
			setNotification(context, getString(R.string.app_name), msg, bSound);
		}
		catch(Exception e)
		{
			Log.e(TAG, "onMessage Exception " + e.getMessage());
		}
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.d(TAG, "Registred id "+registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
	}
	
	private void setNotification(Context cxt, String strTitle, String strMessage, boolean isSound)
	{
		NotificationManager nfm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notifymeIntent = new Intent(cxt, EntryActivity.class);
		
		PendingIntent goLibraryIntent = PendingIntent.getActivity(cxt, 0, notifymeIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		Notification notification = new NotificationCompat.Builder(getApplicationContext())
				.setContentTitle(strTitle)
				.setContentText(strMessage)
				.setSmallIcon(R.drawable.ic_launcher)
				.setTicker(strMessage)
				.setAutoCancel(true)
				.setContentIntent(goLibraryIntent).build();
		
		if( isSound )
		{
			// Sound and vibration are added after build by OR-ing flags into the defaults field.
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		
		// The fixed id 333 makes each new message replace the previous notification instead of
		// stacking.
		nfm.notify(333, notification);
	}

}
