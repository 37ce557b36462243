package org.andengine.input.touch;

import android.view.MotionEvent;

/**
 * Stand-in for AndEngine's TouchEvent: a MotionEvent at a point of the scene.
 */
public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

	private final float mX;
	private final float mY;
	private final MotionEvent mMotionEvent;

	public TouchEvent(float pX, float pY, MotionEvent pMotionEvent) {
		mX = pX;
		mY = pY;
		mMotionEvent = pMotionEvent;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	/**
	 * A second finger's pointer-down stays as it is here, while AndEngine reports it as
	 * ACTION_DOWN.
	 */
	public int getAction() {
		return mMotionEvent.getActionMasked();
	}

	public boolean isActionDown() {
		return getAction() == ACTION_DOWN;
	}

	public boolean isActionUp() {
		return getAction() == ACTION_UP;
	}

	public MotionEvent getMotionEvent() {
		return mMotionEvent;
	}
}
