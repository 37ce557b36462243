/*
 * Runs one puzzle level: it sizes a board from the difficulty and level, builds tappable tiles
 * from a level asset, checks for completion, records finished levels in preferences and shows a
 * popup with next-level and play-again buttons. loadScene must run before anything else, because
 * it creates the level loader and the popup. Tiles from the previous board are pooled by type and
 * reused when the next level file is read. GRID_CLICK actions reaching the scene's handler, which
 * is handed to GameLogic, trigger the completion check. The popup's buttons send their actions to
 * the same handler.
 */
package com.zalvoza.grid;

import android.content.Context;
import android.util.Log;

import com.zalvoza.grid.entity.Grid;
import com.zalvoza.grid.entity.NextLevelButton;
import com.zalvoza.grid.entity.PlayAgainButton;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.SAXUtils;
import org.andengine.util.debug.Debug;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

public class GameScene extends Scene{
	private static final String 	TAG								= "GameScene";
	/**
	 * These are child indices of the scene. initScene attaches LAYER_COUNT empty entities in this
	 * order, so getChildByIndex(LAYER_*) relies on them being the first children attached.
	 */
	private static final int		LAYER_BACKGROUND				= 0;
	private static final int 	    LAYER_ELEMENT					= LAYER_BACKGROUND + 1;
	private static final int 		LAYER_FRONT 					= LAYER_ELEMENT + 1;
	private static final int		LAYER_COUNT						= LAYER_FRONT + 1;
	
	/**
	 * Pixel size of one tile. Tile column x is placed at initX + x * 84, and rows are placed the
	 * same way.
	 */
	private static final int		GRID_WIDTH						= 84;
	private static final int		GRID_HEIGHT						= 84;
	private static final int        TOP_FONT_GAP					= 6;
		
	/**
	 * Level XML element and attribute names. Each "grid" element gives a column x, a row y and a
	 * tile type from 1 to 5.
	 */
	private static final String	TAG_ENTITY						= "grid";
	private static final String		TAG_ENTITY_ATTRIBUTE_X			= "x";
	private static final String		TAG_ENTITY_ATTRIBUTE_Y			= "y";
	private static final String		TAG_ENTITY_ATTRIBUTE_TYPE		= "type";
	
	private GameActivity			context							= null;
	private GameLogic				gameLogic						= null;
	private CallbackHandler			callbackHandler					= null;
	/**
	 * Keeps the latest completion timer so that loadScene and onDestory can unregister it before
	 * it fires.
	 */
	private IUpdateHandler			timerHandler					= null;
	
	private DifficultyEnum 			difficulty						= null;
	
	/**
	 * Columns and rows of the board. reloadSize replaces these defaults from LevelConstants on
	 * every level load.
	 */
	private int 					xNum        					= 5;
	private int 					yNum        					= 5;
	private int                     level                           = 1;
	/**
	 * World size in pixels, never smaller than the camera. initX and initY are the top-left pixel
	 * of the board inside it.
	 */
	private int                     gameWidth                       = 0;
	private int                     gameHeight                      = 0;
	private int						initX							= 0;
	private int						initY							= 0;
	
	private Sprite					popupWindow 					= null;
	private NextLevelButton 		nextLevelButton 				= null;
	private PlayAgainButton 		playAgainButton					= null;
	private Sprite                   background                     = null;
	private LevelLoader              levelLoader                    = null;
	
	private boolean              	isSoundOn                   	= false;
	private boolean					isPopupWindowVisible			= false;
	
	private Random					random							= null;
	
	/**
	 * Pools of detached tiles, one per type. unregisterGrids fills them and getGrid takes from
	 * them before creating a new tile.
	 */
	private Queue <Grid> 			typeOneGrids					= new LinkedList <Grid>();
	private Queue <Grid>			typeTwoGrids					= new LinkedList <Grid>();
	private Queue <Grid>			typeThreeGrids					= new LinkedList <Grid>();
	private Queue <Grid>			typeFourGrids					= new LinkedList <Grid>();
	private Queue <Grid>			typeFiveGrids					= new LinkedList <Grid>();
	
	private ResourceManager         resourceManager;
	private VertexBufferObjectManager vertexBufferObjectmanager;
	private CallbackHandler			parentCallbackHandler			= null;

	/**
	 * Builds the layers, the action handler, the game logic and the background. No board exists
	 * until loadScene is called.
	 */
	public GameScene(ResourceManager resourceManager, GameActivity context, VertexBufferObjectManager vertexBufferObjectmanager, CallbackHandler parentCallbackHandler){
		this.resourceManager = resourceManager;
		this.context = context;
		this.vertexBufferObjectmanager = vertexBufferObjectmanager;
		this.parentCallbackHandler = parentCallbackHandler;
		this.random = new Random();
		initScene();
	}
	
	private void initScene(){
		Log.d(TAG, "initScene");
		for (int i = 0; i < LAYER_COUNT; i++){
			attachChild(new Entity());
		}
		//handles actions from the popup buttons and the grids
		callbackHandler = new CallbackHandler() {
			@Override
			public void handleAction(Action action) {
				switch(action.getActionType()) {
				case NEXT_LEVEL:
					// Button actions are ignored unless the dialog is open. The buttons are also
					// removed from touch areas when it hides.
					if (isPopupWindowVisible){
						hideLevelCompleteDialog();
						playNextLevel();
					}
					break;
				case PLAY_AGAIN:
					if (isPopupWindowVisible){
						hideLevelCompleteDialog();
						playAgain();
					}
					break;
				case GRID_CLICK:
					checkLevelComplete();
					break;
				default:
					break;
				}
			}
		};
		
		// GameLogic receives the scene's handler. Tiles later take their handler from
		// gameLogic.getCallbackHandler().
		gameLogic = new GameLogic(context, callbackHandler);
		loadBackgroundElements();
	}
	
	private void loadBackgroundElements(){
		// With the scene's own background colour disabled, this sprite is the only backdrop.
		// updateBackground resizes it to the world size per level.
		setBackgroundEnabled(false);
		background = new Sprite(0, 0, GameWorld.GAME_WIDTH, 
				GameWorld.GAME_HEIGHT, 
				resourceManager.mBackgroundRegion.deepCopy(),
				vertexBufferObjectmanager);
		getChildByIndex(LAYER_BACKGROUND).attachChild(background);
	}
	
	private void checkLevelComplete(){
		if (gameLogic.isLevelComplete()){
			// The level is saved as finished at once. The dialog appears 0.7 s later, and the
			// one-shot timer then unregisters itself.
			updateHasFinishLevel();
			timerHandler = new TimerHandler(0.7f, false, new ITimerCallback()
			{
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler)
				{
					GameScene.this.unregisterUpdateHandler(pTimerHandler);
					showLevelCompleteDialog();
				}
			});
			this.registerUpdateHandler(timerHandler);
		}
	}
	
	/**
	 * The order matters here. initParams computes the new size, and then unregisterGrids collects
	 * the old tiles from gameLogic before initGameLogic reinitialises it for the new size. Then
	 * the element layer is cleared, the background is resized, and the level file is read.
	 */
	public void loadScene(DifficultyEnum difficulty, int level){
		this.difficulty = difficulty;
		this.level = level;
		initParams();
		unregisterGrids();
		gameLogic.initGameLogic(xNum, yNum);
		getChildByIndex(LAYER_ELEMENT).detachChildren();
		updateBackground();
		loadGameElements();
		// A finish timer still pending from the level left must not show the popup on this one.
		this.unregisterUpdateHandler(timerHandler);
		// On the first call this builds the popup. On later calls it only hides an open dialog.
		createPopupWindow();
	}
	
	private void reloadSize(){
		int [] size = getSize();
		this.xNum = size[0];
		this.yNum = size[1];
	}
	
	/**
	 * The sound preference is read again on each level. Example with 5×5 tiles and a 480×800
	 * camera: the grid area is 420×420, which gives 440×580, clamped up to 480×800. That makes
	 * initX (480-420)/2 = 30 and initY (800-420)/2 = 190. With 7 columns the width becomes 588+20
	 * = 608, so initX = 10.
	 */
	private void initParams(){
		this.isSoundOn = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("is_sound_on", false);
		reloadSize();
		int gridAreaWidth = xNum * GRID_WIDTH;
		int gridAreaHeiht = yNum *GRID_HEIGHT;
		this.gameWidth = gridAreaWidth + 20;
		this.gameHeight = gridAreaHeiht + 60 +100;
		
		this.gameWidth = this.gameWidth > GameWorld.CAMERA_WIDTH ? this.gameWidth : GameWorld.CAMERA_WIDTH;
		this.gameHeight = this.gameHeight > GameWorld.CAMERA_HEIGHT ? this.gameHeight : GameWorld.CAMERA_HEIGHT;
		
		this.initX = (int) ((gameWidth - gridAreaWidth) * 0.5);
		this.initY = (int) ((gameHeight - gridAreaHeiht) * 0.5);
		
		this.initX = this.initX > 0 ? this.initX : 10;
		this.initY = this.initY > 0 ? this.initY : 80;
	}
	
	/**
	 * Returns a pair that reloadSize reads as {xNum, yNum}. For a difficulty outside the four
	 * cases, it returns a zeroed two-element array.
	 */
	private int [] getSize(){
		int [] size = new int[2];
		switch (difficulty){
		case BEGINNER:
			size = LevelConstants.getBeginnerSize(level);
			break;
		case EASY:
			size = LevelConstants.getEasySize(level);
			break;
		case MEDIUM:
			size = LevelConstants.getMediumSize(level);
			break;
		case HARD:
			size = LevelConstants.getHardSize(level);
			break;
		default:
			break;
		}
		return size;
	}
	
	/**
	 * Beyond hiding them, the buttons stop updating and are removed from touch areas, so a hidden
	 * button cannot send NEXT_LEVEL or PLAY_AGAIN.
	 */
	private void hideLevelCompleteDialog(){
		if (popupWindow != null){
			popupWindow.setVisible(false);
			nextLevelButton.setVisible(false);
			nextLevelButton.setIgnoreUpdate(true);
			this.unregisterTouchArea(nextLevelButton);
			
			playAgainButton.setVisible(false);
			playAgainButton.setIgnoreUpdate(true);
			this.unregisterTouchArea(playAgainButton);
			
			this.isPopupWindowVisible = false;
			popupWindow.setIgnoreUpdate(true);
		}
	}
	
	private void showLevelCompleteDialog(){
		// The visibility check stops a second call from replaying the pulse and the sound while
		// the dialog is already showing.
		if (popupWindow != null && !popupWindow.isVisible()){
			// Pulses the popup from scale 1 to 1.2 and back, over 0.5 s each way.
			popupWindow.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 1.2f), new ScaleModifier(0.5f, 1.2f, 1)));
			// Everything is centred on the current camera centre rather than the world, because
			// the world can be larger than the camera. Play-again sits 80 px below next-level.
			float [] cameraCenter = context.getCameraCenter();
			popupWindow.setPosition((float)(cameraCenter[0] - popupWindow.getWidth() * 0.5), (float)(cameraCenter[1] - popupWindow.getHeight() * 0.5));			
			nextLevelButton.setPosition((float)(cameraCenter[0] - nextLevelButton.getWidth() * 0.5), (float)(cameraCenter[1] - nextLevelButton.getHeight() * 0.5));			
			playAgainButton.setPosition((float)(cameraCenter[0] - playAgainButton.getWidth() * 0.5), (float)(cameraCenter[1] - playAgainButton.getHeight() * 0.5 + 80));			
			popupWindow.setVisible(true);			
			popupWindow.setIgnoreUpdate(false);
			
			nextLevelButton.setVisible(true);
			nextLevelButton.setIgnoreUpdate(false);
			this.registerTouchArea(nextLevelButton);
			
			playAgainButton.setVisible(true);
			playAgainButton.setIgnoreUpdate(false);
			this.registerTouchArea(playAgainButton);
			
			if (isSoundOn){
				this.resourceManager.winnerSound.play();
			}
			
			this.isPopupWindowVisible = true;
		}
	}
	
	/**
	 * Unlike loadScene, this does not cancel a timer or touch the popup. It reads the next file
	 * with the existing loader.
	 */
	private void playNextLevel(){
		// After the last level of the difficulty nothing loads; the caller has already hidden the
		// dialog. This needs loadScene to have run so levelLoader exists.
		if (level < LevelConstants.totalLevel[difficulty.getValue()]) {
			level++;
			initParams();
			unregisterGrids();
			gameLogic.initGameLogic(xNum, yNum);
			
			//Send level finish action to update camera 
			Action action = new Action(ActionTypeEnum.UPDATE_CAMERA);
			action.getParams().put("Width", String.valueOf(gameWidth));
			action.getParams().put("Height", String.valueOf(gameHeight));
			action.getParams().put("Level", String.valueOf(level));
			parentCallbackHandler.handleAction(action);
			
			getChildByIndex(LAYER_ELEMENT).detachChildren();
			updateBackground();
			loadLevelFile();
		}
	}
	
	/**
	 * Tiles stop taking touches and updates and are queued by type. A type outside 1–5 is not
	 * pooled. They are not detached here; callers clear the element layer afterwards.
	 */
	private void unregisterGrids(){
		for (Grid grid : gameLogic.getGrids()){
			unregisterTouchArea(grid);
			grid.setIgnoreUpdate(true);
			switch (grid.getType()){
			case 1:
				typeOneGrids.add(grid);
				break;
			case 2:
				typeTwoGrids.add(grid);
				break;
			case 3:
				typeThreeGrids.add(grid);
				break;
			case 4:
				typeFourGrids.add(grid);
				break;
			case 5:
				typeFiveGrids.add(grid);
				break;
			default:
				break;
			}
			
		}
		Log.d("==================type list size:", typeOneGrids.size() + "," + typeTwoGrids.size() + "," + typeThreeGrids.size() + "," + typeFourGrids.size() + "," + typeFiveGrids.size());
	}
	
	/**
	 * Rerandomises every tile of the current board with a value from 0 to 3. The level file is not
	 * read again.
	 */
	private void playAgain(){
		for (Grid grid : gameLogic.getGrids()){
			grid.resetGrid(random.nextInt(4));
		}
	}
	
	/**
	 * Appends the current level to a semicolon-separated list kept per difficulty. For example,
	 * stored "1;3" and level 4 give "1;3;4", and an empty value gives "4". Finishing the same
	 * level again appends it again. commit() writes synchronously.
	 */
	private void updateHasFinishLevel(){
		String hasFinishLevelString = "";
		
		switch (difficulty){
		case BEGINNER:
			hasFinishLevelString = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("beginner_finish_levels", "");
			break;
		case EASY:
			hasFinishLevelString = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("easy_finish_levels", "");
			break;
		case MEDIUM:
			hasFinishLevelString = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("medium_finish_levels", "");
			break;
		case HARD:
			hasFinishLevelString = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("hard_finish_levels", "");
			break;
		default:
			break;
		}
		
		if ("".equals(hasFinishLevelString)){
			hasFinishLevelString = hasFinishLevelString + this.level;
		}else {
			hasFinishLevelString = hasFinishLevelString + ";";
			hasFinishLevelString = hasFinishLevelString + this.level;
		}
		
		switch (difficulty){
		case BEGINNER:
			context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("beginner_finish_levels", hasFinishLevelString).commit();
			break;
		case EASY:
			context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("easy_finish_levels", hasFinishLevelString).commit();
			break;
		case MEDIUM:
			context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("medium_finish_levels", hasFinishLevelString).commit();
			break;
		case HARD:
			context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("hard_finish_levels", hasFinishLevelString).commit();
			break;
		default:
			break;
		}
	}
	
	/**
	 * This takes the larger of the camera and game sizes. Since initParams has already clamped the
	 * game size, the result equals gameWidth by gameHeight.
	 */
	private void updateBackground(){
		int backgroundWidth= GameWorld.CAMERA_WIDTH > this.gameWidth ? GameWorld.CAMERA_WIDTH : this.gameWidth;
		int backgroundHeight = GameWorld.CAMERA_HEIGHT > this.gameHeight ? GameWorld.CAMERA_HEIGHT : this.gameHeight;
		background.setWidth(backgroundWidth);
		background.setHeight(backgroundHeight);
	}
	
	/**
	 * The loader is created once. The "level" root produces no entity. Each "grid" element builds
	 * a tile through addGridEntity and returns null, so the loader attaches nothing itself. A
	 * missing x, y or type attribute throws.
	 */
	private void loadGameElements(){
		if (levelLoader == null){
			levelLoader = new LevelLoader();
			levelLoader.setAssetBasePath("level/");
			levelLoader.registerEntityLoader("level", new IEntityLoader() {
				@Override
				public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
					return null;
				}			
			});
			
			levelLoader.registerEntityLoader(TAG_ENTITY, new IEntityLoader() {
				@Override
				public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
					final int x = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_X);
					final int y = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_Y);
					final int type = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_TYPE);
					addGridEntity(x, y, GRID_WIDTH, GRID_HEIGHT, type);
					return null;
				}
			});
		}
		loadLevelFile();
	}
	
	/**
	 * Reads "level/level_<difficulty value>_<level>.lvl". For example, difficulty value 1 at level
	 * 3 gives level/level_1_3.lvl. An IOException is only logged, so the board stays empty.
	 */
	private void loadLevelFile(){
		try {
			levelLoader.loadLevelFromAsset(this.context.getAssets(), "level_" + difficulty.getValue() + "_" + level + ".lvl");
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Places the tile from its board index. With initX 30 and initY 190, x=2 and y=1 land at (198,
	 * 274). The tile is given a random starting value from 0 to 3, attached, made touchable and
	 * registered with gameLogic under (x, y).
	 */
	private void addGridEntity(int x, int y, int width, int height, int type){
		int [] coord = getCoordinateByIndex(x, y);
		Grid grid = getGrid(type);
		grid.initGrid(x, y, coord[0], coord[1], random.nextInt(4));
		getChildByIndex(LAYER_ELEMENT).attachChild(grid);
		this.registerTouchArea(grid);
		gameLogic.addGrid(x, y, grid);
	}
	
	/**
	 * A pooled tile of the same type is reused first. Otherwise a new one is created off-screen at
	 * (-100, -100) with its own copy of the type's texture region. type must be from 1 to 5 so
	 * that a region is found.
	 */
	private Grid getGrid(int type){
		Grid grid = null;
		switch (type){
		case 1:
			grid = typeOneGrids.poll();
			break;
		case 2:
			grid = typeTwoGrids.poll();
			break;
		case 3:
			grid = typeThreeGrids.poll();
			break;
		case 4:
			grid = typeFourGrids.poll();
			break;
		case 5:
			grid = typeFiveGrids.poll();
			break;
		default:
			break;
		}
		
		if (grid == null){
			TiledTextureRegion textureRegion = null;
			switch (type){
			case 1:
				textureRegion = resourceManager.mTypeOneGridRegion;
				break;
			case 2:
				textureRegion = resourceManager.mTypeTwoGridRegion;
				break;
			case 3:
				textureRegion = resourceManager.mTypeThreeGridRegion;
				break;
			case 4:
				textureRegion = resourceManager.mTypeFourGridRegion;
				break;
			case 5:
				textureRegion = resourceManager.mTypeFiveGridRegion;
				break;
			default:
				break;
			}	
			grid = new Grid(-100, -100, GameScene.GRID_WIDTH, GameScene.GRID_HEIGHT, textureRegion.deepCopy(), vertexBufferObjectmanager, type);
			grid.setCallbackHandler(this.gameLogic.getCallbackHandler());
			grid.setGridSound(resourceManager.gridSound);
		}
		
		return grid;
	}
	
	/**
	 * Converts a column and row index to the tile's top-left pixel in world space.
	 */
	private int [] getCoordinateByIndex(int x, int y){
		int [] coord = {initX + x * GRID_WIDTH, initY + y * GRID_HEIGHT};
		return coord;
	}
	
	private void addEdge(){
		for (int x = 0; x < xNum; x++){
			for (int y = 0; y < yNum; y++){
				int [] coord = getCoordinateByIndex(x, y);
				Sprite edge = new Sprite(coord[0], coord[1], GRID_WIDTH, GRID_HEIGHT, resourceManager.mEdgeRegion.deepCopy(), vertexBufferObjectmanager);
				getChildByIndex(LAYER_ELEMENT).attachChild(edge);
			}
		}
	}
	
	/**
	 * The popup is 400×280, placed at the centre of the world. Its buttons are 320×64: next-level
	 * sits 112 px below the popup top and play-again 80 px lower. showLevelCompleteDialog moves
	 * all three to the camera centre when shown.
	 */
	private void createPopupWindow(){
		if (popupWindow != null){
			if (popupWindow.isVisible() || isPopupWindowVisible){
				hideLevelCompleteDialog();
			}
		}else {
			int popupWindowWidth = 400;
			int popupWindowHeight = (int) (popupWindowWidth * 0.7);
			int x= (int) ((gameWidth - popupWindowWidth) * 0.5);
			int y= (int) ((gameHeight - popupWindowHeight) * 0.5);
			popupWindow = new Sprite(x, y, popupWindowWidth, popupWindowHeight, resourceManager.mPopupWindowTextureRegion, vertexBufferObjectmanager);
			popupWindow.setVisible(false);
			getChildByIndex(LAYER_FRONT).attachChild(popupWindow);
			
			int buttonWidth = (int) (popupWindowWidth * 0.8);
			int buttonHeight = (int) (buttonWidth * 0.2);
			int nextLevelButtonX = x + (int) ((popupWindowWidth - buttonWidth) * 0.5);
			int nextLevelButtonY = y + (int) (popupWindowHeight * 0.4);
			nextLevelButton = new NextLevelButton(nextLevelButtonX, nextLevelButtonY, buttonWidth, 
				buttonHeight, resourceManager.mNextLevelTextureRegion, vertexBufferObjectmanager);
			
			nextLevelButton.setCallbackHandler(callbackHandler);
			nextLevelButton.setVisible(false);
			getChildByIndex(LAYER_FRONT).attachChild(nextLevelButton);
			
			playAgainButton = new PlayAgainButton(nextLevelButtonX, nextLevelButtonY + 80, buttonWidth, 
					buttonHeight, resourceManager.mPlayAgainTextureRegion, vertexBufferObjectmanager);
			playAgainButton.setVisible(false);
			playAgainButton.setCallbackHandler(callbackHandler);
			getChildByIndex(LAYER_FRONT).attachChild(playAgainButton);
		}
	}
	
	/**
	 * Every scene touch is forwarded to gameLogic and reported as handled.
	 */
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		gameLogic.handleTouchEvent(pSceneTouchEvent);
        return true;	
	}

	public void onDestory() {
		// timerHandler stays null if no level was finished; a pending timer is removed here.
		this.unregisterUpdateHandler(timerHandler);
	}
	
	/**
	 * Returns {width, height}, each at least the camera size.
	 */
	public int [] getBounds(){
		int [] bound = new int[2];
		int width = this.gameWidth > GameWorld.CAMERA_WIDTH ? this.gameWidth : GameWorld.CAMERA_WIDTH;
		int height = this.gameHeight > GameWorld.CAMERA_HEIGHT ? this.gameHeight : GameWorld.CAMERA_HEIGHT;
		bound[0] = width;
		bound[1] = height;
		return bound;
	}
}
