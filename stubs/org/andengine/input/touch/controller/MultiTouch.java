package org.andengine.input.touch.controller;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for AndEngine's MultiTouch check.
 */
public class MultiTouch {
	public static boolean isSupported(Context pContext) {
		return pContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
	}
}
