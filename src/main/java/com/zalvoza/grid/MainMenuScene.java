/*
 * Builds the main menu: background, title and grid picture on layer 0, then four buttons stacked
 * below the picture on layer 1. Each button carries its own Action to the shared callback handler.
 * The constructor order matters: initScene creates gridImg, calculateButtonSize reads gridImg's
 * position and height, and loadButtons uses the resulting numbers. The layout values are static
 * fields that calculateButtonSize overwrites on every construction, so all instances share the
 * last computed values.
 */
package com.zalvoza.grid;

import com.zalvoza.grid.entity.BasicButton;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MainMenuScene extends Scene {
	private static final int LAYER_BACKGROUND = 0;
	private static final int LAYER_BUTTON = 1;
	private static final int LAYER_COUNT = 2;
	
	/**
	 * These initial values are replaced in calculateButtonSize; writes through this still change
	 * the shared static field.
	 */
	private static int buttonWidth = 344;
	private static int buttonHeight = 67;
	private static float buttonInitX = 73f;
	private static float buttonInitY = 444f;
	private static int settingButtonInitX = 73;
	private static int buttonGap = 20;
	
	private ResourceManager resourceManager;
	private VertexBufferObjectManager vertexBufferObjectmanager;
	private CallbackHandler callbackHandler;
	private Sprite gridImg;
	
	private BasicButton playButton;
	private BasicButton helpButton;
	private BasicButton moreButton;
	private BasicButton settingButton;
	
	public MainMenuScene(ResourceManager resourceManager,
			VertexBufferObjectManager vertexBufferObjectmanager, CallbackHandler callbackHandler) {
		this.resourceManager = resourceManager;
		this.vertexBufferObjectmanager = vertexBufferObjectmanager;
		this.callbackHandler = callbackHandler;
		initScene();
		calculateButtonSize();
		loadButtons();
	}
	
	private void calculateButtonSize(){
		this.buttonWidth = 336;
		// 0.2 × 336 = 67.2, truncated to 67.
		this.buttonHeight = (int)(0.2 * this.buttonWidth);
		this.buttonInitX = (float) ((GameWorld.GAME_WIDTH - this.buttonWidth) * 0.5);
		// Buttons start below the picture's bottom edge by a fifth of its height, e.g. 186.6 + 160
		// × 1.2 = 378.6.
		this.buttonInitY = (float) (this.gridImg.getY() + (this.gridImg.getHeight() * 1.2));
		// 0.25 × 67 = 16.75 truncates to 16, so buttons are 83 apart from top to top.
		this.buttonGap = (int)(0.25 * this.buttonHeight);
		// A fixed x, unlike the other buttons, which are centred on GAME_WIDTH.
		this.settingButtonInitX = 369;
	}
	
	private void initScene(){
		for(int i = 0; i < LAYER_COUNT; i ++){
			Entity layer = new Entity();
			this.attachChild(layer);
		}
		loadBackgroundElements();
	}
	
	private void loadBackgroundElements(){
		this.setBackgroundEnabled(false);
		Sprite background;
		int backgroundWidth = (GameWorld.CAMERA_WIDTH > GameWorld.SCREEN_WIDTH) ? GameWorld.CAMERA_WIDTH
				: GameWorld.SCREEN_WIDTH;
		int backgroundheight = (GameWorld.CAMERA_HEIGHT > GameWorld.SCREEN_HEIGHT) ? GameWorld.CAMERA_HEIGHT
				: GameWorld.SCREEN_HEIGHT;
		background = new Sprite(0, 0,
				backgroundWidth,
				backgroundheight,
				this.resourceManager.mBackgroundRegion,
				this.vertexBufferObjectmanager);
		this.getChildByIndex(LAYER_BACKGROUND).attachChild(background);
		
		int gridTitleWidth = 360;
		// 360 × 0.23 = 82.8, truncated to 82.
		int gridTitleHeight = (int) (gridTitleWidth * 0.23);
		int gridTitleX = (int)((GameWorld.GAME_WIDTH - gridTitleWidth) * 0.5);
		int gridTitleY = 80;
		Sprite gridTitle = new Sprite(gridTitleX, gridTitleY, gridTitleWidth, gridTitleHeight, 
				this.resourceManager.mGridTitleRegion, 
				vertexBufferObjectmanager);
		this.getChildByIndex(LAYER_BACKGROUND).attachChild(gridTitle);
		int gridImgWidth = 422;
		// 422 × 0.38 = 160.36, giving 160.
		int gridImgHeight = (int)(gridImgWidth * 0.38);
		int gridImgX = (int)((GameWorld.GAME_WIDTH - gridImgWidth) * 0.5);
		// The picture sits 1.3 title heights below the title's top: 80 + 82 × 1.3 = 186.6.
		this.gridImg = new Sprite(gridImgX, (float)(gridTitleY + (gridTitleHeight * 1.3)), gridImgWidth, gridImgHeight, 
				this.resourceManager.mGridImgRegion, 
				vertexBufferObjectmanager);
		this.getChildByIndex(LAYER_BACKGROUND).attachChild(this.gridImg);
		
	}
	
	private void loadButtons(){
		// With the numbers above, play is at y 378.6, help at 461.6, more at 544.6 and the setting
		// button at 627.6.
		this.playButton = new BasicButton(buttonInitX, buttonInitY, this.buttonWidth, buttonHeight, this.resourceManager.mPlayButtonRegion, vertexBufferObjectmanager);
		
		Action playAction = new Action(ActionTypeEnum.PLAY_BUTTON);
		this.playButton.setCallback(this.callbackHandler, playAction);
		this.getChildByIndex(LAYER_BUTTON).attachChild(playButton);
		// Buttons only receive touches once registered as touch areas on the scene.
		this.registerTouchArea(this.playButton);
		
		this.helpButton = new BasicButton(buttonInitX, buttonInitY + this.buttonHeight + this.buttonGap, this.buttonWidth, buttonHeight, this.resourceManager.mHelpButtonRegion, vertexBufferObjectmanager);
		Action helpAction = new Action(ActionTypeEnum.HELP_BUTTON);
		this.helpButton.setCallback(this.callbackHandler, helpAction);
		this.getChildByIndex(LAYER_BUTTON).attachChild(helpButton);
		this.registerTouchArea(this.helpButton);
		
		this.moreButton = new BasicButton(buttonInitX, buttonInitY + (this.buttonHeight + this.buttonGap) * 2, this.buttonWidth, buttonHeight, this.resourceManager.mMoreButtonRegion, vertexBufferObjectmanager);
		Action moreAction = new Action(ActionTypeEnum.MORE_GAME_BUTTON);
		this.moreButton.setCallback(this.callbackHandler, moreAction);
		this.getChildByIndex(LAYER_BUTTON).attachChild(moreButton);
		this.registerTouchArea(this.moreButton);
		
		// The setting button is square, using buttonHeight for its width, and sits at the fixed
		// settingButtonInitX.
		this.settingButton = new BasicButton(settingButtonInitX, buttonInitY + (this.buttonHeight + this.buttonGap) * 3, this.buttonHeight, buttonHeight, this.resourceManager.mSettingButtonRegion, vertexBufferObjectmanager);
		Action settingAction = new Action(ActionTypeEnum.SETTING_BUTTON);
		this.settingButton.setCallback(this.callbackHandler, settingAction);
		this.getChildByIndex(LAYER_BUTTON).attachChild(settingButton);
		this.registerTouchArea(this.settingButton);
	}
	public int[] getBounds(){
		// Camera size, so the menu never scrolls.
		int[] bound = {GameWorld.CAMERA_WIDTH, GameWorld.CAMERA_HEIGHT};
		return bound;
	}
}
