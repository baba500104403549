// Stand-in for the Google Play billing helper's result: a response code (0 is success) and a message.
package com.ixvilia.waffletower.util;

public class IabResult {
	private final int mResponse;
	private final String mMessage;

	public IabResult(int pResponse, String pMessage) {
		mResponse = pResponse;
		mMessage = pMessage;
	}

	public int getResponse() { return mResponse; }
	public String getMessage() { return mMessage; }
	public boolean isSuccess() { return mResponse == 0; }
}
