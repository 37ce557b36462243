package org.andengine.util.debug;

import android.util.Log;

/**
 * Stand-in for AndEngine's Debug log.
 */
public class Debug {
	private static final String TAG = "AndEngine";

	public static void e(Throwable pThrowable) {
		// Logs every call, whereas AndEngine's Debug checks its debug level first.
		Log.e(TAG, pThrowable.getMessage(), pThrowable);
	}
}
