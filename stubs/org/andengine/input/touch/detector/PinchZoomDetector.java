package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's PinchZoomDetector: zooming while two pointers are down, with the zoom
 * factor the change of their distance.
 */
public class PinchZoomDetector {
	public interface IPinchZoomDetectorListener {
		public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent);

		public void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

		public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
	}

	private final IPinchZoomDetectorListener mListener;
	private boolean mZooming = false;
	private float mStartDistance;
	private float mZoomFactor = 1;

	public PinchZoomDetector(IPinchZoomDetectorListener pListener) {
		mListener = pListener;
	}

	public boolean isZooming() {
		return mZooming;
	}

	public boolean onTouchEvent(TouchEvent pTouchEvent) {
		MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		switch (motionEvent.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// Starts only with exactly two pointers, at any distance; AndEngine takes two or more,
			// spread beyond a small minimum distance.
			if (!mZooming && motionEvent.getPointerCount() == 2) {
				mZooming = true;
				mStartDistance = distance(motionEvent);
				mZoomFactor = 1;
				mListener.onPinchZoomStarted(this, pTouchEvent);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mZooming) {
				// Every move is reported; AndEngine skips moves under that minimum.
				mZoomFactor = distance(motionEvent) / mStartDistance;
				mListener.onPinchZoom(this, pTouchEvent, mZoomFactor);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mZooming) {
				mZooming = false;
				mListener.onPinchZoomFinished(this, pTouchEvent, mZoomFactor);
			}
			break;
		}
		return true;
	}

	private static float distance(MotionEvent pMotionEvent) {
		return (float) Math.hypot(pMotionEvent.getX(0) - pMotionEvent.getX(1), pMotionEvent.getY(0) - pMotionEvent.getY(1));
	}
}
