/*
 * A pressable tiled sprite: tile 0 when idle, tile 1 while pressed, and on release it hands the
 * stored Action to the stored handler.
 */
package com.zalvoza.grid.entity;

import com.zalvoza.grid.Action;
import com.zalvoza.grid.CallbackHandler;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * 最基本的按钮，所有按钮应该继承这个
 */
public class BasicButton extends TiledSprite {
	private CallbackHandler callbackHandler = null;
	private Action action;
	
	public BasicButton(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, vertexBufferObjectManager);
		setCurrentTileIndex(0);
	}
	
	/**
	 * Both values are kept for the next release; until this is called, a release only resets the
	 * tile.
	 */
	public void setCallback(CallbackHandler callbackHandler, Action action){
		this.callbackHandler = callbackHandler;
		this.action = action;
	}
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The engine's own handling runs first, before the tile switch.
		super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		if(pSceneTouchEvent.isActionDown()) {
			setCurrentTileIndex(1);	
		} else if(pSceneTouchEvent.isActionUp()) {
			setCurrentTileIndex(0);
			if(callbackHandler != null){
				callbackHandler.handleAction(action);
			}
		}
		return false;
	}
}
