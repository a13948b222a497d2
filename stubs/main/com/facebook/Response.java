/*
 * Part of the Facebook SDK 3.x sign-in stand-in (see Session): the answer to a request: a Graph object or an error.
 */
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {
	private final GraphObject mGraphObject;
	private final FacebookException mError;

	Response(GraphObject graphObject, FacebookException error) {
		mGraphObject = graphObject;
		mError = error;
	}

	public GraphObject getGraphObject() {
		return mGraphObject;
	}

	/**
	 * This stub returns FacebookException, where the SDK's Response returns FacebookRequestError.
	 */
	public FacebookException getError() {
		return mError;
	}
}
