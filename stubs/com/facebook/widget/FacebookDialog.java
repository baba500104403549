// Stand-in for the Facebook SDK's share dialog: shows nothing, only logs (tag "Facebook") what it would share.
package com.facebook.widget;

import android.app.Activity;
import android.util.Log;

public class FacebookDialog {
	private final String mLink;

	private FacebookDialog(String pLink) {
		mLink = pLink;
	}

	public PendingCall present() {
		Log.i("Facebook", "share dialog " + mLink);
		return new PendingCall(mLink);
	}

	public static class PendingCall {
		private final String mLink;

		PendingCall(String pLink) {
			mLink = pLink;
		}

		public String getLink() { return mLink; }
	}

	public static class ShareDialogBuilder {
		private String mLink;

		public ShareDialogBuilder(Activity pActivity) {
		}

		public ShareDialogBuilder setLink(String pLink) {
			mLink = pLink;
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog(mLink);
		}
	}
}
