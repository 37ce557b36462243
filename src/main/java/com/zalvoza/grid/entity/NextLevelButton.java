/*
 * A popup button preset to NEXT_LEVEL: it passes its position, size, texture and vertex buffer
 * manager straight to PopupButton along with that action type.
 */
package com.zalvoza.grid.entity;

import com.zalvoza.grid.ActionTypeEnum;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The popup's Next level button: a tap sends NEXT_LEVEL.
 */
public class NextLevelButton extends PopupButton {
	public NextLevelButton(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, vertexBufferObjectManager, ActionTypeEnum.NEXT_LEVEL);
	}
}
