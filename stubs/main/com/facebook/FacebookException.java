/*
 * Part of the Facebook SDK 3.x sign-in stand-in (see Session): an error of the SDK.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException() {
	}

	public FacebookException(String message) {
		super(message);
	}
}
