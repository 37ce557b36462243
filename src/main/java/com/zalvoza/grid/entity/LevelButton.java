/*
 * A numbered level button whose tile shows both completion and press: tiles 0 and 1 for a finished
 * level, 2 and 3 for an unfinished one, idle then pressed. initButton places it, picks the idle
 * tile and positions the level number in a child Text. On release it sends
 * CALLBACK_FROM_LEVEL_SCENE with the level under the "Level" parameter, and touches are ignored
 * while the parent activity reports scrolling.
 */
package com.zalvoza.grid.entity;

import com.zalvoza.grid.Action;
import com.zalvoza.grid.ActionTypeEnum;
import com.zalvoza.grid.CallbackHandler;
import com.zalvoza.grid.GameActivity;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/**
 * 每个LevelButton，分两种状态，已完成：0，1。未完成：2，3
 */
public class LevelButton extends TiledSprite {

	private int level = 0;
	private boolean hasFinish = false;
	private Text txtNum;
	private Font mFont;
	private GameActivity parent = null;
	private boolean isActionDownOnThisButton = true;
	
	private CallbackHandler callbackHandler = null;

	public LevelButton(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager, Font font, GameActivity parent) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, vertexBufferObjectManager);
		mFont = font;
		this.parent = parent;
		// AndEngine sizes a Text's buffer to its initial string, so the two-character "00" limits
		// the shown number to two digits.
		txtNum = new Text(-10f, -10f, mFont, "00", new TextOptions(
				HorizontalAlign.CENTER), getVertexBufferObjectManager());
		this.attachChild(txtNum);
	}

	public void initButton(float pX, float pY, int level, boolean hasFinish) {
		
		setPosition(pX, pY);
		this.level = level;
		this.hasFinish = hasFinish;
		
		setTexture();
		
		float[] position = calculateNumberPosition();
		txtNum.setPosition(position[0], position[1]);
		txtNum.setText(String.valueOf(level));
	}
	
	private void setTexture() {
		if (hasFinish) {
			setCurrentTileIndex(0);
		} else {
			setCurrentTileIndex(2);
		}
	}
	
	private float[] calculateNumberPosition() {
		float[] position = {0f, 0f};
		// The number sits at 0.28 of the height; for a width of 96 its x is 40 with one digit and
		// 31.68 with two.
		position[1] = (float) (getHeight() * 0.28);
		if(level < 10) {
			position[0] = getWidth() * 5.0f / 12.0f;
		} else {
			position[0] = (float)(getWidth() * 0.33);
		}
		
		return position;
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(!parent.isScolling()) {
			super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			if(pSceneTouchEvent.isActionDown()) {
				if (hasFinish) {
					setCurrentTileIndex(1);
				} else {
					setCurrentTileIndex(3);
				}
				isActionDownOnThisButton = true;
			} else if(pSceneTouchEvent.isActionUp()) {
				if (hasFinish) {
					setCurrentTileIndex(0);
				} else {
					setCurrentTileIndex(2);
				}
				// The flag starts true, is set on each press and cleared after firing, so a
				// release fires once per press, though the first release can fire without a press.
				// callbackHandler must be set through setCallback beforehand.
				if(isActionDownOnThisButton) {
					Action action = new Action(ActionTypeEnum.CALLBACK_FROM_LEVEL_SCENE);
					action.getParams().put("Level", String.valueOf(level));
					callbackHandler.handleAction(action);
					isActionDownOnThisButton = false;
				} 
			}
		}
		return false;
	}
	
	public void setCallback(CallbackHandler callbackHandler) {
		this.callbackHandler = callbackHandler;
	}
}
