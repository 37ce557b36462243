package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's ScrollDetector: once a press has moved past a few pixels it reports the
 * start of a scroll, then each move's distance, and the end on release.
 */
public abstract class ScrollDetector {
	/**
	 * Fixed here; AndEngine lets the trigger distance be set.
	 */
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

	public interface IScrollDetectorListener {
		public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}

	private final IScrollDetectorListener mListener;
	private boolean mEnabled = true;
	private boolean mTriggering = false;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(IScrollDetectorListener pListener) {
		mListener = pListener;
	}

	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
	}

	protected abstract float getX(TouchEvent pTouchEvent);

	protected abstract float getY(TouchEvent pTouchEvent);

	public boolean onTouchEvent(TouchEvent pTouchEvent) {
		if (!mEnabled) {
			return false;
		}
		float x = getX(pTouchEvent);
		float y = getY(pTouchEvent);
		float distanceX = x - mLastX;
		float distanceY = y - mLastY;
		// Always the event's first pointer; AndEngine follows the pointer that pressed and ignores
		// other pointers' events.
		int pointerID = pTouchEvent.getMotionEvent().getPointerId(0);
		switch (pTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			mTriggering = false;
			break;
		case TouchEvent.ACTION_MOVE:
			if (mTriggering) {
				mListener.onScroll(this, pointerID, distanceX, distanceY);
			} else if (Math.abs(distanceX) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(distanceY) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
				mTriggering = true;
				mListener.onScrollStarted(this, pointerID, distanceX, distanceY);
			} else {
				return true;
			}
			break;
		case TouchEvent.ACTION_UP:
		case TouchEvent.ACTION_CANCEL:
			if (mTriggering) {
				mTriggering = false;
				mListener.onScrollFinished(this, pointerID, distanceX, distanceY);
			}
			break;
		default:
			return false;
		}
		mLastX = x;
		mLastY = y;
		return true;
	}
}
