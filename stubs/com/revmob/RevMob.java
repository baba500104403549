// Stand-in for the RevMob ads SDK: shows no ads, only logs (tag "RevMob") what it would show.
package com.revmob;

import android.app.Activity;
import android.util.Log;

public class RevMob {
	private static final String TAG = "RevMob";

	public static RevMob start(Activity pActivity, String pAppId) {
		Log.i(TAG, "start " + pAppId);
		return new RevMob();
	}

	public void showBanner(Activity pActivity, String pPlacementId) {
		Log.i(TAG, "banner shown " + pPlacementId);
	}

	public void hideBanner(Activity pActivity) {
		Log.i(TAG, "banner hidden");
	}

	public void showFullscreen(Activity pActivity, String pPlacementId) {
		Log.i(TAG, "fullscreen ad shown " + pPlacementId);
	}

	public void openAdLink(Activity pActivity, String pPlacementId) {
		Log.i(TAG, "link ad opened " + pPlacementId);
	}
}
