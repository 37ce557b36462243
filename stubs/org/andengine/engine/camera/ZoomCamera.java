package org.andengine.engine.camera;

/**
 * Stand-in for AndEngine's ZoomCamera: a visible rectangle of the scene that, with bounds enabled,
 * keeps inside its bounds and centres on them when they are smaller than it. Nothing zooms here.
 */
public class ZoomCamera {
	private final float mWidth;
	private final float mHeight;
	private float mCenterX;
	private float mCenterY;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private boolean mBoundsEnabled = false;

	public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth * 0.5f;
		mCenterY = pY + pHeight * 0.5f;
	}

	public void setBounds(float pXMin, float pYMin, float pXMax, float pYMax) {
		mBoundsXMin = pXMin;
		mBoundsYMin = pYMin;
		mBoundsXMax = pXMax;
		mBoundsYMax = pYMax;
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		if (mBoundsEnabled) {
			mCenterX = inBounds(mCenterX, getWidth(), mBoundsXMin, mBoundsXMax);
			mCenterY = inBounds(mCenterY, getHeight(), mBoundsYMin, mBoundsYMax);
		}
	}

	private static float inBounds(float pCenter, float pSize, float pMin, float pMax) {
		if (pMax - pMin < pSize) {
			return (pMin + pMax) * 0.5f;
		}
		return Math.max(pMin + pSize * 0.5f, Math.min(pMax - pSize * 0.5f, pCenter));
	}

	public void offsetCenter(float pX, float pY) {
		setCenter(mCenterX + pX, mCenterY + pY);
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	/**
	 * Always 1, with no setter here; AndEngine's ZoomCamera returns the factor set, and its
	 * visible size shrinks as that factor grows.
	 */
	public float getZoomFactor() {
		return 1;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getXMin() {
		return mCenterX - getWidth() * 0.5f;
	}

	public float getYMin() {
		return mCenterY - getHeight() * 0.5f;
	}
}
