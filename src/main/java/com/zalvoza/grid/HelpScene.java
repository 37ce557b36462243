/*
 * Builds a static help screen: a background sprite covering the larger of the camera and screen
 * sizes, with the help image stretched over the game area on top of it. The constructor stores the
 * resource manager and vertex buffer manager before building the scene, because both sprites are
 * created from them. Both sprites go on the single background layer, and the later one draws over
 * the earlier, so the help image covers the background.
 */
package com.zalvoza.grid;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HelpScene extends Scene {
	private static final String TAG = "HelpScene";
	private static final int LAYER_BACKGROUND = 0;
	private static final int LAYER_COUNT = 1;

	private ResourceManager resourceManager;
	private VertexBufferObjectManager vertexBufferObjectmanager;

	public HelpScene(ResourceManager resourceManager,
			VertexBufferObjectManager vertexBufferObjectmanager) {
		this.resourceManager = resourceManager;
		this.vertexBufferObjectmanager = vertexBufferObjectmanager;
		// Must run after both fields are assigned, because loadBackgroundElements reads the
		// texture regions and buffer manager from them.
		initScene();
	}

	private void initScene() {
		for (int i = 0; i < LAYER_COUNT; i++) {
			final Entity layer = new Entity();
			this.attachChild(layer);
		}
		loadBackgroundElements();
	}

	private void loadBackgroundElements() {
		// The scene's own clear colour is turned off, so only the background sprite fills the
		// view.
		this.setBackgroundEnabled(false);
		// Taking the larger of camera and screen width lets the background fill the visible area
		// whichever of the two is bigger.
		int backgroundWidth = (GameWorld.CAMERA_WIDTH > GameWorld.SCREEN_WIDTH) ? GameWorld.CAMERA_WIDTH
				: GameWorld.SCREEN_WIDTH;
		int backgroundheight = (GameWorld.CAMERA_HEIGHT > GameWorld.SCREEN_HEIGHT) ? GameWorld.CAMERA_HEIGHT
				: GameWorld.SCREEN_HEIGHT;
		final Sprite background = new Sprite(0, 0,
				backgroundWidth,
				backgroundheight,
				this.resourceManager.mBackgroundRegion,
				this.vertexBufferObjectmanager);
		this.getChildByIndex(LAYER_BACKGROUND).attachChild(background);
		
		final Sprite helpScene = new Sprite(0, 0, GameWorld.GAME_WIDTH, GameWorld.GAME_HEIGHT, this.resourceManager.mHelpTextureRegion, this.vertexBufferObjectmanager);
		this.getChildByIndex(LAYER_BACKGROUND).attachChild(helpScene);
	}
	public int[] getBounds(){
		// Reports the camera size, not the possibly larger background size, so the help screen
		// never scrolls.
		int[] bound = {GameWorld.CAMERA_WIDTH, GameWorld.CAMERA_HEIGHT};
		return bound;
	}
}
