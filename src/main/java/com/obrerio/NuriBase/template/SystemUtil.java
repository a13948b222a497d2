/*
 * Android helpers for debug logging, package paths, ending the process, battery and connectivity
 * monitoring, and file creation and existence checks. The two broadcast receivers pass what they
 * see to the EventListener. That listener must be set before powerCheckStart or networkCheckStart,
 * because onReceive calls it directly. Each Stop call unregisters the receiver that its matching
 * Start call registered, so a Stop is expected only after that Start.
 */
package com.obrerio.NuriBase.template;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class SystemUtil {
	private static String TAG = SystemUtil.class.getSimpleName();

	private EventListener event;
	Context context;
	String cache = "cache";
	String _name;
	boolean m_bDebug = true;

	public SystemUtil(Context context,boolean bDebug) {
		this.context = context;
		this.m_bDebug = bDebug;
	}

	public void setListener(EventListener e) {event = e;}
	public interface EventListener {
		public void onBattery(int rate);
		public void onNetwork(boolean status);
	}

	public String packagePath() {
		return context.getPackageName();
	}

	/**
	 * Only this method obeys the debug flag. The other methods log through Log.d no matter how the
	 * flag is set.
	 */
	public void d(String TAG, String msg) {
		if(m_bDebug) Log.d(TAG, msg);
	}

	public String dataAbsolutePath() {
		File file = new File(context.getPackageName());
		// The package name is a relative path, so getAbsolutePath puts the process working
		// directory in front of it. With a working directory of "/" and a package of "a.b", the
		// result is "/data/data/a.b".
		return "/data/data" + file.getAbsolutePath();
	}

	public void terminate() {
		try {

			ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			mgr.restartPackage(context.getPackageName());
			// Runs only after restartPackage returns. A SecurityException from restartPackage is
			// logged and the process keeps running.
			System.exit(0);
		} catch (SecurityException e) {
			Log.d(TAG, "@ERROR : SecurityException");
		}
	}

	BroadcastReceiver batteryCallback = new BroadcastReceiver() {
		int count = 0;

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
				int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
				int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				int rate = 0;
				// Integer division scales the level to a percentage. For example, level 45 with
				// scale 200 gives 22. Scale falls back to 100 and level to 0 when the extras are
				// missing.
				rate = (level * 100) / scale;
				event.onBattery(rate);
			} else if (action.equals(Intent.ACTION_BATTERY_LOW)) {
				Log.d(TAG, "@batteryCallback(Low)");
				// The low and okay broadcasts have no level, so they are reported as fixed values
				// of 1 and 100.
				event.onBattery(1);
			} else if (action.equals(Intent.ACTION_BATTERY_OKAY)) {
				Log.d(TAG, "@batteryCallback(Okay)");
				event.onBattery(100);
			}
		}
	};

	public void powerCheckStart() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction(Intent.ACTION_BATTERY_LOW);
		filter.addAction(Intent.ACTION_BATTERY_OKAY);
		context.registerReceiver(batteryCallback, filter);
	}

	public void powerCheckStop() {
		context.unregisterReceiver(batteryCallback);
	}

	BroadcastReceiver networkCallback = new BroadcastReceiver() {
		int count = 0;
		@Override
		public void onReceive(Context context, Intent intent) {
			count++;
			String action = intent.getAction();
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				boolean bNoConnect = intent.getBooleanExtra(
						ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
				Log.d(TAG, "@networkStatus(" + bNoConnect + ")");
				boolean bFailover = intent.getBooleanExtra(
						ConnectivityManager.EXTRA_IS_FAILOVER, false);
				Log.d(TAG, "@networkStatus:failover(" + bFailover + ")");
				// Connected is reported as the inverse of the no-connectivity extra, which
				// defaults to false, so a missing extra counts as connected. The failover value is
				// only logged.
				event.onNetwork(!bNoConnect);
			}
		}
	};

	public void networkCheckStart() {
		IntentFilter filter = new IntentFilter();

		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

		context.registerReceiver(networkCallback, filter);
	}

	public void networkCheckStop() {
		context.unregisterReceiver(networkCallback);
	}

	public void networkStatus() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();

		// Logs every network the system knows about, and then logs the active one.
		for (NetworkInfo info : networkInfos) {
			Log.d(TAG, "@<" + info.toString() + ">");
		}

		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

		// no active network yields null
		Log.d(TAG, "@<<<<" + activeNetwork + ">>>>");
	}

	public File makeFile(File parent, String fileName) {

		File file = null;

		boolean isSuccess = false;

		if (parent.isDirectory()) {
			// The file is created in parent. A non-directory parent, or a file that can't be
			// created, returns null.
			file = new File(parent, fileName);

			// When the file already exists it is returned as it is. Only a missing file is
			// created.
			if (file != null && !file.exists()) {

				Log.d(TAG, "!file.exists");

				try {
					isSuccess = file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					file = null;
				} finally {
					Log.d(TAG, "파일생성 여부 = " + isSuccess);
				}

			} else {

				Log.d(TAG, "file.exists");
			}
		}

		return file;
	}

	/**
	 * True only for an existing regular file. isFileExist below also accepts directories.
	 */
	public boolean isFile(File file) {
		boolean bExist = false;
		if (file != null && file.exists() && file.isFile()) {
			bExist = true;
		}

		return bExist;
	}

	public boolean isFileExist(File file) {

		boolean bExist = false;

		if (file != null && file.exists()) {
			bExist = true;
		}

		return bExist;
	}
}
