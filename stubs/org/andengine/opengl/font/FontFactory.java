package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in for AndEngine's FontFactory.
 */
public class FontFactory {
	public static Font create(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize,
			boolean pAntiAlias, int pColor) {
		// The manager, texture, anti-alias flag and color are ignored here, whereas AndEngine's
		// FontFactory draws the glyphs into that texture with them.
		return new Font(pTypeface, pSize);
	}
}
