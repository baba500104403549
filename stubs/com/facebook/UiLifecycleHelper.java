// Stand-in for the Facebook SDK's UiLifecycleHelper: keeps track of nothing, only logs (tag "Facebook").
package com.facebook;

import android.app.Activity;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
	public UiLifecycleHelper(Activity pActivity, Session.StatusCallback pCallback) {
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pPendingCall) {
		Log.i("Facebook", "tracking share " + pPendingCall.getLink());
	}
}
