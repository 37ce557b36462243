package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Sprite: a rectangle that can be a scene's touch area. Nothing is drawn.
 */
public class Sprite extends Entity {
	private float mWidth;
	private float mHeight;
	private final VertexBufferObjectManager mVertexBufferObjectManager;

	public Sprite(float pX, float pY, TextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	/**
	 * @param pX, pY scene coordinates.
	 */
	public boolean contains(float pX, float pY) {
		float x = getSceneX();
		float y = getSceneY();
		// The point is tested against an unscaled, unrotated box at the scene position; AndEngine
		// tests it against the sprite's transformed shape, so scale and rotation count there.
		return pX >= x && pX <= x + mWidth && pY >= y && pY <= y + mHeight;
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
