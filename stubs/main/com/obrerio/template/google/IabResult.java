/*
 * Part of the billing stand-in (see IabHelper): the outcome of one billing call.
 */
package com.obrerio.template.google;

public class IabResult {
	private final int mResponse;

	public IabResult(int response) {
		mResponse = response;
	}

	public boolean isFailure() {
		return mResponse != IabHelper.BILLING_RESPONSE_RESULT_OK;
	}
}
