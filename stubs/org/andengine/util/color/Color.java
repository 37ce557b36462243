package org.andengine.util.color;

/**
 * Stand-in for AndEngine's Color: red, green and blue from 0 to 1.
 */
public class Color {
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0);

	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Color(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public int getARGBPackedInt() {
		return 0xFF000000 | Math.round(mRed * 255) << 16 | Math.round(mGreen * 255) << 8 | Math.round(mBlue * 255);
	}
}
