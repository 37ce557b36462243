/*
 * Builds the difficulty menu: a background that covers the screen, a centered title and four
 * stacked buttons for BEGINNER, EASY, MEDIUM and HARD. The constructor first computes sizes and
 * positions, then creates two layer entities and fills them, background before buttons. Each
 * button gets its own Action of type CALLBACK_FROM_DIFFICULTY_SCENE, whose "Difficulty" parameter
 * is the enum name. It is handed to the button with the CallbackHandler given at construction.
 */
package com.zalvoza.grid;

import com.zalvoza.grid.entity.BasicButton;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Scene to choose the game difficulty
 *
 */
public class DifficultyScene extends Scene {
	private VertexBufferObjectManager vertexBufferObjectmanager;
	private ResourceManager resourceManager;
	private CallbackHandler callbackHandler;
	/**
	 * Layers are child entities looked up by index, so LAYER_BACKGROUND and LAYER_GAME must match
	 * the order in which initScene attaches them.
	 */
	private static final int LAYER_COUNT = 2;
	private static final int LAYER_BACKGROUND = 0;
	private static final int LAYER_GAME = 1;
	/**
	 * These starting values are overwritten in calculateElementPosizion before anything is drawn.
	 */
	private int titleWidth = 256;
	private int titleHeight = 51;
	private int buttonWidth = 342;
	private int buttonHeight = 67;
	private int buttonGap = 20;
	private float buttonInitX = 0;
	private float buttonInitY = 0;
	
	/**
	 * Create a DifficultyScene with some business object from ResourceManager and VertexBufferObjectManager.
	 * And register the callbackHandler to handle each callback from each button on the scene
	 * @param resourceManager
	 * @param vbo the VertexBufferObjectManager group all new vbo 
	 * @param callbackHandler action callback handler
	 */
	public DifficultyScene(ResourceManager resourceManager,
			VertexBufferObjectManager vbo,CallbackHandler callbackHandler){
		this.resourceManager = resourceManager;
		this.vertexBufferObjectmanager = vbo;
		this.callbackHandler = callbackHandler;
		// Must run before initScene, because loadBackgroundElements and loadButtons read the
		// computed sizes.
		calculateElementPosizion();
		initScene();//init and show the scene
	}
	/**
	 * Sizes follow fixed ratios with truncation: titleHeight = (int)(158*0.27) = 42, buttonHeight
	 * = (int)(336*0.2) = 67, buttonGap = (int)(67*0.25) = 16, buttonInitY = 42+120 = 162, and
	 * buttonInitX centers the 336-wide buttons within GAME_WIDTH.
	 */
	private void calculateElementPosizion() {
		titleWidth = 158;
		titleHeight = (int)(titleWidth*0.27);
		buttonWidth = 336;
		buttonHeight = (int)(buttonWidth*0.2);
		buttonInitX = (float)((GameWorld.GAME_WIDTH - buttonWidth)*0.5);
		buttonInitY = (float)(titleHeight + 120 );
		buttonGap = (int)(buttonHeight*0.25);
	}

	/**
	 * Create empty LAYER_COUNT entity for different layer of the scene
	 */
	private void initScene() {
		for (int i = 0; i < DifficultyScene.LAYER_COUNT; i++) {
			this.attachChild(new Entity());
		}
		loadBackgroundElements();
		loadButtons();
	}

	/**
	 * Load a Header and Background for the difficulty scene
	 */
	private void loadBackgroundElements() {
		// The background sprite covers the scene, so the scene's own background clear is turned
		// off.
		this.setBackgroundEnabled(false);
		int width = 0;
		int height =0;
		// The larger of camera and screen size is used on each axis, so the background fills
		// whichever area is bigger; a camera 800 wide and a screen 720 wide give an 800-wide
		// sprite.
		if (GameWorld.CAMERA_WIDTH > GameWorld.SCREEN_WIDTH) {
			width = GameWorld.CAMERA_WIDTH;
		} else {
			width = GameWorld.SCREEN_WIDTH;
		}
		if (GameWorld.CAMERA_HEIGHT > GameWorld.SCREEN_HEIGHT) {
			height = GameWorld.CAMERA_HEIGHT;
		} else {
			height = GameWorld.SCREEN_HEIGHT;
		}
		Sprite titleBackground = new Sprite(0, 0, width , height,
				this.resourceManager.mBackgroundRegion, this.vertexBufferObjectmanager);
		this.getChildByIndex(LAYER_BACKGROUND).attachChild(titleBackground);
		
		int[] position = getTitlePosition();
		Sprite titleDifficulty = new Sprite( position[0], position[1],titleWidth, titleHeight, 
				this.resourceManager.mDifficultyRegion,this.vertexBufferObjectmanager);
		this.getChildByIndex(LAYER_BACKGROUND).attachChild(titleDifficulty);
	}
	private int[] getTitlePosition(){
		int[] position = new int[2];
		// Centers the title horizontally within GAME_WIDTH and places it HEADER_GAP (40) pixels
		// from the top.
		position[0] = (int)((GameWorld.GAME_WIDTH - titleWidth)*0.5);
		position[1] = Constants.HEADER_GAP;
		return position;
	}
	private void loadButtons(){
		int width = buttonWidth;
		int height = buttonHeight;
		float iniPosx  = this.buttonInitX;
		float iniPosY = this.buttonInitY;
		BasicButton button ;
		Action action;
		//BEGINNER Button
		button = new BasicButton(iniPosx, iniPosY, width, height, 
				resourceManager.mBeginnerTitleRegion.deepCopy(), this.vertexBufferObjectmanager);
		action = new Action(ActionTypeEnum.CALLBACK_FROM_DIFFICULTY_SCENE);
		action.getParams().put("Difficulty", DifficultyEnum.BEGINNER.name());
		button.setCallback(callbackHandler, action);
		this.getChildByIndex(LAYER_GAME).attachChild(button);
		// Registering the button as a touch area lets the scene pass touches to it; attaching it
		// only draws it.
		this.registerTouchArea(button);
		//EASY Button
		button = new BasicButton(iniPosx, iniPosY+height+buttonGap, width, height, 
				resourceManager.mEasyTitleRegion.deepCopy(), this.vertexBufferObjectmanager);
		action = new Action(ActionTypeEnum.CALLBACK_FROM_DIFFICULTY_SCENE);
		action.getParams().put("Difficulty", DifficultyEnum.EASY.name());
		button.setCallback(callbackHandler, action);
		this.getChildByIndex(LAYER_GAME).attachChild(button);
		this.registerTouchArea(button);
		//MEDIUM Button
		button = new BasicButton(iniPosx, iniPosY+(height+buttonGap)*2, width, height, 
				resourceManager.mMediumTitleRegion.deepCopy(), this.vertexBufferObjectmanager);
		action = new Action(ActionTypeEnum.CALLBACK_FROM_DIFFICULTY_SCENE);
		action.getParams().put("Difficulty", DifficultyEnum.MEDIUM.name());
		button.setCallback(callbackHandler, action);
		this.getChildByIndex(LAYER_GAME).attachChild(button);
		this.registerTouchArea(button);
		//HARD Button
		button = new BasicButton(iniPosx, iniPosY+(height+buttonGap)*3, width, height, 
				resourceManager.mHardTitleRegion.deepCopy(), this.vertexBufferObjectmanager);
		action = new Action(ActionTypeEnum.CALLBACK_FROM_DIFFICULTY_SCENE);
		action.getParams().put("Difficulty", DifficultyEnum.HARD.name());
		button.setCallback(callbackHandler, action);
		this.getChildByIndex(LAYER_GAME).attachChild(button);
		this.registerTouchArea(button);
	}
	/**
	 * Get the width and height of camera
	 * @return an integer array with 2 elements: [0] is width, [1] is height
	 */
	public int[] getBounds(){
		int[] bounds = new int[2];
		bounds[0] = GameWorld.CAMERA_WIDTH;
		bounds[1] = GameWorld.CAMERA_HEIGHT;
		return bounds;
	}
}
