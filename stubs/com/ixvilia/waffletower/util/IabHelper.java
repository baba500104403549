// Stand-in for the Google Play billing helper: no store is reached; every purchase is answered
// unpaid (user cancelled) to the listener, and logged (tag "IabHelper").
package com.ixvilia.waffletower.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult pResult, Purchase pPurchase);
	}

	public IabHelper(Context pContext, String pBase64PublicKey) {
	}

	public void launchPurchaseFlow(Activity pActivity, String pSku, int pRequestCode, OnIabPurchaseFinishedListener pListener) {
		Log.i("IabHelper", "purchase " + pSku + ": unpaid");
		pListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled"), null);
	}
}
