// Stand-in for the Google Play billing helper: no store is reached; setup succeeds, every purchase
// is answered unpaid (user cancelled) to the listener and logged (tag "IabHelper"), and no purchase
// screen is opened, so no activity result is the helper's.
package com.ixvilia.waffletower.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	private boolean mSetupDone;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult pResult);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult pResult, Purchase pPurchase);
	}

	public IabHelper(Context pContext, String pBase64PublicKey) {
	}

	public void startSetup(OnIabSetupFinishedListener pListener) {
		mSetupDone = true;
		pListener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful"));
	}

	public void launchPurchaseFlow(Activity pActivity, String pSku, int pRequestCode, OnIabPurchaseFinishedListener pListener) {
		if (!mSetupDone) {
			throw new IllegalStateException("The billing helper is not set up");
		}
		Log.i("IabHelper", "purchase " + pSku + ": unpaid");
		pListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled"), null);
	}

	public boolean handleActivityResult(int pRequestCode, int pResultCode, Intent pData) {
		return false;
	}
}
