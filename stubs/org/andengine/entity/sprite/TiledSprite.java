package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's TiledSprite: shows one tile of its region, whose current tile index it
 * sets.
 */
public class TiledSprite extends Sprite {
	private final TiledTextureRegion mTiledTextureRegion;

	public TiledSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mTiledTextureRegion.getCurrentTileIndex();
	}

	public void setCurrentTileIndex(int pCurrentTileIndex) {
		// The index is stored on the shared region here, so sprites sharing that region switch
		// together; AndEngine keeps each sprite's own index.
		mTiledTextureRegion.setCurrentTileIndex(pCurrentTileIndex);
	}
}
