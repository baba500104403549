// Stand-in for the Facebook SDK's Session: used here only as the type of the status callback.
package com.facebook;

public class Session {
	/** Told when the session's state changes; the stand-in keeps no session. */
	public interface StatusCallback {
	}
}
