/*
 * Part of the Facebook SDK 3.x sign-in stand-in (see Session): an object of the Graph API, held as JSON.
 */
package com.facebook.model;

import org.json.JSONObject;

public class GraphObject {
	private final JSONObject mJson;

	public GraphObject(JSONObject json) {
		mJson = json;
	}

	public JSONObject getInnerJSONObject() {
		return mJson;
	}

	public Object getProperty(String propertyName) {
		return mJson.opt(propertyName);
	}
}
