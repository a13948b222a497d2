/*
 * Part of the Facebook SDK 3.x sign-in stand-in (see Session): who sees what the app posts.
 */
package com.facebook;

public enum SessionDefaultAudience {
	FRIENDS
}
