/*
 * Part of the Facebook SDK 3.x sign-in stand-in (see Session): the HTTP method of a request.
 */
package com.facebook;

public enum HttpMethod {
	GET
}
