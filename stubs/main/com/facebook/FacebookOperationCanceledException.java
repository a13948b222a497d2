/*
 * Part of the Facebook SDK 3.x sign-in stand-in (see Session): the person closed a dialog.
 */
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
}
