// Stand-in for the Google Play billing helper's result: a response code, 0 being success.
package com.ixvilia.waffletower.util;

public class IabResult {
	private final int mResponse;

	public IabResult(int pResponse, String pMessage) {
		mResponse = pResponse;
	}

	public int getResponse() { return mResponse; }
	public boolean isSuccess() { return mResponse == 0; }
}
