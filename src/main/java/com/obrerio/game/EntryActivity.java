/*
 * Shows a full-screen portrait splash layout, unpacks a bundled zip resource into the app's data
 * directory when the installed version name differs from the one stored on disk, and then starts
 * GameActivity. onCreate sets the static debug flag from the manifest's debuggable bit and arms a
 * one-shot Timer. After 500 ms that timer posts MSG_ASSETINIT to the handler. The handler runs
 * unpackAsset on its own thread, times it, and posts MSG_GAMEACTIVITY with a delay that fills out
 * the splash time. The debug flag travels to GameActivity as the "Debug" extra.
 */
package com.obrerio.game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.obrerio.threematch.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class EntryActivity extends Activity
{
	public static final String TAG = EntryActivity.class.getSimpleName();
	public static boolean m_bDebug = true;
	
	private final static int MSG_GAMEACTIVITY = 1000;
	private final static int MSG_ASSETINIT = 2000;
	
	long diff = 0;
	
	/**
	 * Built during field initialization with no looper argument, so it is bound to the looper of
	 * the thread constructing the activity; both messages, including the unpack, run there.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case MSG_GAMEACTIVITY: 
					{
						Intent i = new Intent(getApplicationContext(), GameActivity.class);
						i.putExtra("Debug", m_bDebug);
						// CLEAR_TOP with SINGLE_TOP reuses an existing GameActivity on the stack
						// instead of stacking a second one; finish() then removes the splash from
						// the back stack.
						i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
					}
					break;
				case MSG_ASSETINIT:
					{
						diff = System.currentTimeMillis();
						unpackAsset(getResources(), getPath(), R.raw.archive_zip);
						diff = System.currentTimeMillis() - diff;
						
						// keep the splash screen up for at least 2.5 seconds
						diff = ( diff < 2500 ) ? (2500 - diff) : 10;
						// For example, an unpack taking 900 ms gives a 1600 ms wait, while one
						// taking 3000 ms gives only 10 ms.
						handler.sendEmptyMessageDelayed(MSG_GAMEACTIVITY, diff);
					}
					break;	
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);	    
	    super.onCreate(savedInstanceState);
	    
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    
	    try
	    {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			
			// Any nonzero result of the mask means the package is built debuggable.
			if((pi.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0)
			{
				m_bDebug = true;
			}
			else
			{
				m_bDebug = false;
			}
		}
	    catch (NameNotFoundException e)
	    {
	    	// If the package lookup fails, the game is treated as a release build.
	    	m_bDebug = false;
		}
	    
	    setContentView(R.layout.main);

	    final Timer t = new Timer();
		t.schedule(new TimerTask() 
		{
			@Override
			public void run() 
			{
				// The Timer calls run on its own thread, so the work is handed to the handler
				// rather than done here.
				handler.sendEmptyMessageDelayed(MSG_ASSETINIT, 10);
				// The timer fires once, so it is cancelled here and its thread ends.
				t.cancel();
			}
		}, 500);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	/**
	 * Copies every entry of the raw zip resource rid into base, keyed on the version file so
	 * repeat launches of the same version skip the copy.
	 */
	public void unpackAsset(Resources res, String base, int rid)
	{
		byte[] data = new byte[8192];
		PackageInfo pi = null;
		try
		{
			pi = getPackageManager().getPackageInfo(getPackageName(), 0);
		}
		catch (NameNotFoundException e1)
		{
			e1.printStackTrace();
		}
		
		// Created when absent so the FileInputStream below has a file to open.
		File fVersion = new File(base, "Version.Nuri");
		if(!fVersion.exists())
		{
			try
			{
				fVersion.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
		try
		{
			FileInputStream fis = new FileInputStream(fVersion);
			// The whole file is read into one buffer sized from its length.
			int readcount = (int)fVersion.length();
			byte[] buffer = new byte[readcount];
			fis.read(buffer);
			String strVname = new String(buffer);
			fis.close();
			
			// the archive is unpacked only when the stored version differs from the installed one
			if(!pi.versionName.equalsIgnoreCase(strVname))
			{
				try
				{
					InputStream zipStream = res.openRawResource(rid);
					if(zipStream == null) return;
					
					ZipEntry entry;
					ZipInputStream zin = new ZipInputStream(new BufferedInputStream(zipStream, 8192));
					while((entry = zin.getNextEntry()) != null)
					{
						// Entry names are taken relative to base; an existing file of the same
						// name is overwritten.
						File file = new File(base, entry.getName());
						// These two sizes are only logged and do not affect the copy.
						long len = file.length();
						long ziplen = entry.getSize();
						
						Log.d(TAG, "@file info : " + ziplen + "/" +len + ":" + entry.getName());
						
						FileOutputStream fos = new FileOutputStream(file);
						BufferedOutputStream dest = new BufferedOutputStream(fos, 8192);

						int count;
						// read returns -1 at the end of the current entry, so this loop copies
						// exactly one entry.
						while((count = zin.read(data, 0, 8192)) != -1)
						{
							dest.write(data, 0, count);
						}

						dest.flush();
						dest.close();
					}
					zin.close();
					try
					{
						// The new version is recorded only once every entry is out, so an unpack that fails or
						// is cut short runs again on the next launch.
						FileOutputStream fos = new FileOutputStream(fVersion);
						try
						{
							fos.write(pi.versionName.getBytes());
							fos.flush();
							fos.close();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
					catch (FileNotFoundException e)
					{
						e.printStackTrace();
					}
				}
				catch (FileNotFoundException e)
				{
					// Either failure shows a toast and leaves the stored version unchanged.
					dispError("File I/O ERROR(#1101)");
				}
				catch (IOException e)
				{
					dispError("File I/O ERROR(#1102)");
				}
			}
			else
			{
				return;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		
		if(fVersion.exists()) return;
	}
	
	private void dispError(String msg)
	{
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	}
	
	private String getPath()
	{
		// The relative File resolves the package name against the process working directory before
		// "/data/data" is prefixed.
		File f = new File(getPackageName());
		return "/data/data" + f.getAbsolutePath();
	}
}
