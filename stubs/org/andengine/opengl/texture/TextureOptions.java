package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's TextureOptions; with nothing drawn, the filtering is not used.
 */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
