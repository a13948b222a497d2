/*
 * Part of the Facebook SDK 3.x sign-in stand-in (see Session): how a login is tried.
 */
package com.facebook;

public enum SessionLoginBehavior {
	SSO_WITH_FALLBACK
}
