package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/**
 * Stand-in for AndEngine's TextOptions; with nothing drawn, the alignment is not used.
 */
public class TextOptions {
	public TextOptions(HorizontalAlign pHorizontalAlign) {
	}
}
