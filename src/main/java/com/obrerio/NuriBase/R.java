package com.obrerio.NuriBase;

/*
 *  Auto Generation Class
 */

// class contains application's all resource ids

public final class R
{
	// contains drawable resource ids
	public static final class drawable
	{
		public static final int ic_action_search	= 0x7f020029;
		public static final int ic_launcher		= 0x7f02002a;
	}
	// strings
	public static final class string
	{
		public static final int app_name		= 0x7f08001a;
	}
	// styles
	public static final class style
	{
		public static final int AppTheme		= 0x7f090003;
	}
}
