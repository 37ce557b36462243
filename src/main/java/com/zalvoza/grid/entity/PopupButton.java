package com.zalvoza.grid.entity;

import com.zalvoza.grid.Action;
import com.zalvoza.grid.ActionTypeEnum;
import com.zalvoza.grid.CallbackHandler;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A button of the level complete popup. On touch-up it hands a new action of its type to the
 * handler. Every touch is reported as handled, so the grid beneath the popup does not turn.
 */
public class PopupButton extends Sprite {
	private ActionTypeEnum actionType;
	private CallbackHandler callbackHandler = null;

	public PopupButton(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager, ActionTypeEnum actionType) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, vertexBufferObjectManager);
		this.actionType = actionType;
	}

	public void setCallbackHandler(CallbackHandler callbackHandler) {
		this.callbackHandler = callbackHandler;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionUp() && callbackHandler != null) {
			callbackHandler.handleAction(new Action(actionType));
		}
		return true;
	}
}
