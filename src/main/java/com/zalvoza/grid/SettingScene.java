/*
 * A settings screen scene with a title, a sound on/off toggle and a button that clears saved level
 * progress. The constructor builds everything at once: two empty layer entities, then the
 * background and title on the lower layer and both buttons, registered as touch areas, on the
 * upper one. The sound flag lives in the private "setting" preferences; the toggle writes it on
 * each press and loadScene reads it back to resync the toggle's tile. The reset button empties
 * four progress strings in the same preferences, then reports ON_RESET_LEVEL_SUCCESS through the
 * constructor's callback handler.
 */
package com.zalvoza.grid;

import android.content.Context;

import com.zalvoza.grid.entity.BasicButton;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SettingScene extends Scene {

	/**
	 * Layer constants double as child indices: initScene attaches one empty Entity per layer in
	 * this order, so getChildByIndex(LAYER_BUTTON) returns the later, upper layer.
	 */
	private static final int LAYER_BACKGROUND = 0;
	private static final int LAYER_BUTTON = LAYER_BACKGROUND + 1;
	private static final int LAYER_COUNT = LAYER_BUTTON + 1;
	private static final String TAG = "HelpScene";

	private ResourceManager resourceManager;
	private VertexBufferObjectManager vertexBufferObjectmanager;

	private BasicButton soundButton;

	/**
	 * These starting sizes are overwritten in initScene before any sprite reads them.
	 */
	private int titleWidth = 256;
	private int titleHeight = 51;
	private int buttonWidth = 0;
	private int buttonHeight = 0;
	private int buttonGap = 0;
	private int buttonInitY = 180;

	private Context context = null;
	private boolean isMusicOn = false;
	private boolean isSoundOn = false;

	private CallbackHandler callbackHandler = null;

	public SettingScene(ResourceManager resourceManager, Context context,
			CallbackHandler callbackHandler,
			VertexBufferObjectManager vertexBufferObjectmanager) {
		super();
		this.resourceManager = resourceManager;
		this.vertexBufferObjectmanager = vertexBufferObjectmanager;
		this.context = context;
		this.callbackHandler = callbackHandler;
		initScene();
	}

	private void initScene() {
		for (int i = 0; i < LAYER_COUNT; i++) {
			this.attachChild(new Entity());
		}

		buttonWidth = 342;
		// 342 * 0.2 = 68.4, truncated to 68; the title height likewise becomes (int)(216 * 0.2) =
		// 43.
		buttonHeight = (int) (buttonWidth * 0.2);
		buttonGap = 20;
		titleWidth = 216;
		titleHeight = (int) (titleWidth * 0.2);

		loadBackgroundElements();
		// Must come before loadButtons, because the sound toggle takes isSoundOn to pick its first
		// tile.
		readSoundSetting();
		loadButtons();
		
	}

	/**
	 * Re-reads the stored flag and shows it on the toggle, tile 0 meaning on and 1 off, so the
	 * toggle matches whatever is stored now.
	 */
	public void loadScene() {
		readSoundSetting();
		if (isSoundOn) {
			soundButton.setCurrentTileIndex(0);
		} else {
			soundButton.setCurrentTileIndex(1);
		}
	}

	private void readSoundSetting() {
		// A missing key reads as false, so sound counts as off until the toggle first saves it.
		isSoundOn = context
				.getSharedPreferences("setting", Context.MODE_PRIVATE)
				.getBoolean("is_sound_on", false);
	}

	private void loadBackgroundElements() {
		this.setBackgroundEnabled(false);

		// Each side takes the larger of the screen and camera size, so the background covers
		// whichever area is bigger.
		int backgroundWidth = GameWorld.SCREEN_WIDTH;
		int backgroundHeight = GameWorld.SCREEN_HEIGHT;
		if (GameWorld.CAMERA_WIDTH > GameWorld.SCREEN_WIDTH) {
			backgroundWidth = GameWorld.CAMERA_WIDTH;
		}
		if (GameWorld.CAMERA_HEIGHT > GameWorld.SCREEN_HEIGHT) {
			backgroundHeight = GameWorld.CAMERA_HEIGHT;
		}

		Sprite background = new Sprite(0, 0, backgroundWidth, backgroundHeight,
				resourceManager.mBackgroundRegion, vertexBufferObjectmanager);
		
		this.getChildByIndex(LAYER_BACKGROUND).attachChild(background);

	}

	private void loadButtons() {
		// Buttons are centred in the game width and stacked: the reset button's top is 180 + 68 +
		// 20 = 268.
		float initX = (float) ((GameWorld.GAME_WIDTH - buttonWidth) * 0.5);
		float initY = buttonInitY;

		int[] position = getTitlePosition();
		Sprite settingTitle = new Sprite(position[0], position[1], titleWidth,
				titleHeight,
				resourceManager.mSettingTitleRegion, vertexBufferObjectmanager);

		this.getChildByIndex(LAYER_BACKGROUND).attachChild(settingTitle);

		BasicButton button = null;
		soundButton = new SettingButton(initX, initY, buttonWidth,
				buttonHeight, resourceManager.mSoundButtonRegion.deepCopy(),
				vertexBufferObjectmanager, isSoundOn,
				SettingButton.SOUND_BUTTON);

		this.getChildByIndex(LAYER_BUTTON).attachChild(soundButton);
		this.registerTouchArea(soundButton);

		button = new ResetButton(initX, initY + buttonHeight + buttonGap,
				buttonWidth, buttonHeight, resourceManager.mResetButtonRegion
						.deepCopy(), vertexBufferObjectmanager);

		this.getChildByIndex(LAYER_BUTTON).attachChild(button);
		this.registerTouchArea(button);

	}

	/**
	 * Flips on each press rather than on release and saves at once through the scene's context.
	 * Its onAreaTouched replaces BasicButton's, so BasicButton's pressed tile and callback never
	 * apply.
	 */
	public class SettingButton extends BasicButton {

		private boolean isOn = false;
		private String type = "";
		public static final String SOUND_BUTTON = "SOUND_BUTTON";
		public static final String MUSIC_BUTTON = "MUSIC_BUTTON";

		public SettingButton(float pX, float pY, float pWidth, float pHeight,
				TiledTextureRegion pTextureRegion,
				VertexBufferObjectManager vertexBufferObjectManager,
				boolean isOn, String type) {
			super(pX, pY, pWidth, pHeight, pTextureRegion,vertexBufferObjectManager);
			this.isOn = isOn;
			this.type = type;
			if (isOn) {
				setCurrentTileIndex(0);
			} else {
				setCurrentTileIndex(1);
			}
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.isActionDown()) {
				if (isOn) {
					setCurrentTileIndex(1);
				} else {
					setCurrentTileIndex(0);
				}
				isOn = !isOn;

				// The type string picks the preference key; any other type still flips the tile
				// but saves nothing.
				if (type.equals(SOUND_BUTTON)) {
					context.getSharedPreferences("setting", Context.MODE_PRIVATE)
					.edit().putBoolean("is_sound_on", isOn).commit();
				} else if (type.equals(MUSIC_BUTTON)) {
					context.getSharedPreferences("setting", Context.MODE_PRIVATE)
					.edit().putBoolean("is_music_on", isOn).commit();
				}
			}

			return false;
		}
	}

	/**
	 * Shows tile 1 while pressed and tile 0 once released; only the release event clears progress.
	 */
	public class ResetButton extends BasicButton {


		public ResetButton(float pX, float pY, float pWidth, float pHeight,
				TiledTextureRegion pTextureRegion,
				VertexBufferObjectManager vertexBufferObjectManager) {
			super(pX, pY, pWidth, pHeight, pTextureRegion,vertexBufferObjectManager);
			setCurrentTileIndex(0);
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.isActionDown()) {
				setCurrentTileIndex(1);
			} else if (pSceneTouchEvent.isActionUp()) {
				setCurrentTileIndex(0);
				// Each progress key is emptied in its own commit, then the scene's callbackHandler
				// is called without a null check, so it must have been given to the constructor.
				context.getSharedPreferences("setting", Context.MODE_PRIVATE)
						.edit()
						.putString("beginner_finish_levels", "")
						.commit();
				context.getSharedPreferences("setting", Context.MODE_PRIVATE)
						.edit().putString("easy_finish_levels", "")
						.commit();
				context.getSharedPreferences("setting", Context.MODE_PRIVATE)
						.edit().putString("medium_finish_levels", "")
						.commit();
				context.getSharedPreferences("setting", Context.MODE_PRIVATE)
						.edit().putString("hard_finish_levels", "")
						.commit();

				Action action = new Action(ActionTypeEnum.ON_RESET_LEVEL_SUCCESS);
				
				callbackHandler.handleAction(action);
				
			}
			return false;

		}

	}

	public int[] getBounds() {
		int[] bound = { GameWorld.CAMERA_WIDTH,  GameWorld.CAMERA_HEIGHT };
		return bound;
	}
	
	private int[] getTitlePosition() {
		// Centres the title horizontally at a fixed y of 40.
		int[] position = { (int) ((GameWorld.GAME_WIDTH - titleWidth) * 0.5), 40 };
		return position;
	}

}
