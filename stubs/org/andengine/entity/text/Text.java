package org.andengine.entity.text;

import android.graphics.Paint;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Text: a string in a font, measured with the font's typeface and size.
 */
public class Text extends Entity {
	private final Font mFont;
	private CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, null, pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, Font pFont, CharSequence pText, TextOptions pTextOptions,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mFont = pFont;
		mText = pText;
	}

	public void setText(CharSequence pText) {
		// There is no length limit here; AndEngine throws when the text exceeds the character
		// count fixed at construction.
		mText = pText;
	}

	public float getWidth() {
		Paint paint = new Paint();
		paint.setTypeface(mFont.getTypeface());
		paint.setTextSize(mFont.getSize());
		return paint.measureText(mText.toString());
	}
}
