/*
 * A popup button preset to PLAY_AGAIN: it passes its position, size, texture and vertex buffer
 * manager straight to PopupButton along with that action type.
 */
package com.zalvoza.grid.entity;

import com.zalvoza.grid.ActionTypeEnum;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The popup's Play again button: a tap sends PLAY_AGAIN.
 */
public class PlayAgainButton extends PopupButton {
	public PlayAgainButton(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, vertexBufferObjectManager, ActionTypeEnum.PLAY_AGAIN);
	}
}
