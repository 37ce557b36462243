package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the AdMob SDK's AdView, which no registry here serves: a plain View of the banner's
 * size that logs each request and its stop. It serves no ad and reaches no network.
 */
public class AdView extends View {
	private static final String TAG = "AdView";
	private final String adUnitId;
	private final int width;
	private final int height;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
		float density = activity.getResources().getDisplayMetrics().density;
		width = Math.round(adSize.getWidth() * density);
		height = Math.round(adSize.getHeight() * density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	public void loadAd(AdRequest adRequest) {
		Log.d(TAG, "loadAd " + adUnitId + ", " + adRequest);
	}

	public void stopLoading() {
		Log.d(TAG, "stopLoading " + adUnitId);
	}
}
