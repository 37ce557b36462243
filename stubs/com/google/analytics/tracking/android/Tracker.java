package com.google.analytics.tracking.android;

import android.util.Log;

/**
 * Stand-in for Google Analytics v2's Tracker, which no registry here serves: it logs what it would
 * send, and reaches no network.
 */
public class Tracker {
	private static final String TAG = "Tracker";

	public void trackEvent(String category, String action, String label, Long value) {
		Log.d(TAG, "event " + category + ", " + action + ", " + label + ", " + value);
	}

	public void trackException(String description, boolean fatal) {
		Log.d(TAG, "exception " + description + ", fatal " + fatal);
	}
}
