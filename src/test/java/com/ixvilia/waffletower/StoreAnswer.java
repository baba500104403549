package com.ixvilia.waffletower;

import android.app.Activity;

import com.ixvilia.waffletower.util.IabHelper;
import com.ixvilia.waffletower.util.IabResult;
import com.ixvilia.waffletower.util.Purchase;

/**
 * Among the tests alone: a billing helper that answers every purchase with one response, 0 being
 * paid. Put into the running game with answer().
 */
public class StoreAnswer extends IabHelper {

	private final int response;

	private StoreAnswer(Activity activity, int response) {
		super(activity, Constants.googlePlayKey);
		this.response = response;
	}

	public static void answer(Device device, int response) {
		device.activity.mHelper = new StoreAnswer(device.activity, response);
	}

	@Override
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		listener.onIabPurchaseFinished(new IabResult(response, "answer " + response), response == 0 ? new Purchase(sku) : null);
	}
}
