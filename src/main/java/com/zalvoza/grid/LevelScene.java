/*
 * Shows a level-select grid for one difficulty: a background and a difficulty title on layer 0,
 * and one numbered button per level on layer 1, five to a row. The constructor works out the
 * layout numbers and builds the fixed background, but no buttons exist until loadScene is called.
 * loadScene reads the finished levels from the "setting" preferences, puts the old buttons into a
 * pool for reuse, sizes the scroll bounds and lays out fresh buttons. getBounds returns the height
 * that loadScene sets, so it is 0 before the first call.
 */
package com.zalvoza.grid;

import android.content.Context;
import android.util.Log;

import com.zalvoza.grid.entity.LevelButton;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LevelScene extends Scene {
	private static final int LAYER_BACKGROUND = 0;
	private static final int LAYER_GAME = 1;
	private static final int LAYER_COUNT = 2;
	
	/**
	 * Drives the row count, each button's column, and the width used to centre the row.
	 */
	private static final int NUMBER_EACH_ROW = 5;
	
	private ResourceManager resourceManager;
	private VertexBufferObjectManager vertexBufferObjectmanager;
	private CallbackHandler callbackHandler;
	
	private int titleWidth = 256;
	private int titleHeight = 51;
	private int levelButtonWidth = 0;
	private int buttonWidthGap = 0;
	private int buttonHeightGap = 0;
	private float buttonInitX = 0.0f;
	private float buttonInitY = 0.0f;
	private int gameWidth = GameWorld.CAMERA_WIDTH;
	private int gameHeight = 0;
	private DifficultyEnum difficulty = DifficultyEnum.BEGINNER;
	
	private GameActivity context = null;
	
	/**
	 * Finished level numbers, counted from 1, for the current difficulty only.
	 */
	private Set<Integer> hasFinishLevelSet = new HashSet<Integer>();
	/**
	 * Pool of detached buttons; getLevelButton takes from it before creating new ones.
	 */
	private Queue<LevelButton> levelButtons = new LinkedList<LevelButton>();
	
	private TiledSprite levelTitle = null;
	
	/**
	 * The stored value is a semicolon-separated list, e.g. "1;3;4" adds 1, 3 and 4 to the set.
	 * Each piece goes through Integer.valueOf, so a non-numeric piece throws
	 * NumberFormatException.
	 */
	private void constructFinishLevelSet(){
		String hasFinishLevelString = "";
		switch (this.difficulty){
			case BEGINNER:
				hasFinishLevelString = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
						.getString("beginner_finish_levels", "");
				break;
			case EASY:
				hasFinishLevelString = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
				.getString("easy_finish_levels", "");
				break;
			case MEDIUM:
				hasFinishLevelString = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
				.getString("medium_finish_levels", "");
				break;
			case HARD:
				hasFinishLevelString = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
				.getString("hard_finish_levels", "");
				break;
			default:
				break;
		}
		// Skipped when empty, because splitting "" yields one empty piece and Integer.valueOf("")
		// would throw.
		if(!"".equals(hasFinishLevelString)){
			String [] levelArray = hasFinishLevelString.split(";");
			for(String tmp : levelArray){
				hasFinishLevelSet.add(Integer.valueOf(tmp));
			}
		}
	}
	
	public LevelScene(ResourceManager resourceManager, GameActivity context, CallbackHandler callbackHandler, DifficultyEnum difficulty){
		this.resourceManager = resourceManager;
		this.vertexBufferObjectmanager = context.getVertexBufferObjectManager();
		this.callbackHandler = callbackHandler;
		this.difficulty = difficulty;
		this.context = context;
		// Layout must be computed first, because loadBackgroundElements sizes and places the title
		// from titleWidth and titleHeight.
		calculateElementPosizion();
		initScene();
	}
	
	private void calculateElementPosizion(){
		this.titleWidth = 254;
		// 0.24 × 254 = 60.96, truncated to 60.
		this.titleHeight = (int)(0.24 * this.titleWidth);
		this.levelButtonWidth = 62;
		// 62 × 0.3 = 18.6 truncates to 18, and the row gap below becomes 62 × 0.5 = 31.
		this.buttonWidthGap = (int)(this.levelButtonWidth * 0.3);
		this.buttonHeightGap = (int)(this.levelButtonWidth * 0.5);
		// Five buttons and four gaps: 62 × 5 + 18 × 4 = 382, which the next line centres
		// horizontally.
		int buttonFullWidth = this.levelButtonWidth * NUMBER_EACH_ROW + this.buttonWidthGap * (NUMBER_EACH_ROW - 1);
		this.buttonInitX = (float) ((GameWorld.GAME_WIDTH - buttonFullWidth) * 0.5);
		// Buttons start 120 below the title's height, at 60 + 120 = 180.
		this.buttonInitY = this.titleHeight + 120;
	}
	
	private void initScene(){
		for (int i = 0; i < LAYER_COUNT; i++) {
			Entity layer = new Entity();
			this.attachChild(layer);
		}
		loadBackgroundElements();
	}
	
	private void calculateGameWH(){
		this.gameWidth = GameWorld.CAMERA_WIDTH;
		int rowNum = calculateRowNum();
		// For 25 levels there are 5 rows: (62 + 31) × 5 + 180 = 645. The next line raises this to
		// the camera height, so the bounds are never smaller than the camera.
		gameHeight = (levelButtonWidth + this.buttonHeightGap) * rowNum + (int)this.buttonInitY;
		gameHeight = gameHeight > GameWorld.CAMERA_HEIGHT ? gameHeight : GameWorld.CAMERA_HEIGHT;
	}
	
	private int calculateRowNum(){
		// Ceiling division: 25 levels give 5 rows, and 22 would give 4 plus 1 for the remainder,
		// so 5.
		int mod = LevelConstants.totalLevel[difficulty.getValue()] % NUMBER_EACH_ROW;
		int rowNum = LevelConstants.totalLevel[difficulty.getValue()] / NUMBER_EACH_ROW;
		if(mod != 0){
			rowNum += 1;
		}
		return rowNum;
	}
	
	private boolean isLevelFinish(int level){
		// The size check only short-cuts; contains on an empty set gives the same false.
		return this.hasFinishLevelSet.size() == 0 ? false : this.hasFinishLevelSet.contains(Integer.valueOf(level));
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
		int [] position = getTitlePosition();
		this.levelTitle = new TiledSprite(position[0], position[1], this.titleWidth, this.titleHeight, 
				this.resourceManager.mLevelTitleRegion, 
				vertexBufferObjectmanager);
		// The title texture is tiled, one tile per difficulty value.
		this.levelTitle.setCurrentTileIndex(difficulty.getValue()); // level title
		this.getChildByIndex(LAYER_BACKGROUND).attachChild(levelTitle);
	}

	/**
	 * count is 0-based; count 7 gives row 1, column 2, so x = buttonInitX + 80 × 2 and y = 180 +
	 * 93 = 273.
	 */
	private float[] getLevelButtonPosition(int count) {
		float [] position = {0, 0};
		int rowNum = count / NUMBER_EACH_ROW;
		int columnNum = count % NUMBER_EACH_ROW;
		position[0] = this.buttonInitX + (this.levelButtonWidth + this.buttonWidthGap) * columnNum;
		position[1] = this.buttonInitY + (this.levelButtonWidth + this.buttonHeightGap) * rowNum;
		return position;
	}

	private void loadGameElements(){
		int levelNum = LevelConstants.totalLevel[difficulty.getValue()];
		for(int i = 0; i < levelNum; i ++){
			// Button indices start at 0, but level numbers and the finished set start at 1.
			boolean hasFinish = isLevelFinish(i + 1);
			float [] position = getLevelButtonPosition(i);
			LevelButton levelButton = getLevelButton(); // reuse button
			levelButton.initButton(position[0], position[1], i + 1, hasFinish);
			levelButton.setCallback(this.callbackHandler);
			this.getChildByIndex(LAYER_GAME).attachChild(levelButton);
			// Each button is registered as a touch area so the scene passes touches to it;
			// loadScene unregisters it again before reuse.
			this.registerTouchArea(levelButton);
		}
	}
	
	/**
	 * Order matters: collect and unregister the old buttons, detach them, size the bounds, rebuild
	 * the finished set, lay out new buttons, then switch the title tile.
	 */
	public void loadScene(DifficultyEnum difficulty){
		this.difficulty = difficulty;
		// recycle level button
		int buttonNum = this.getChildByIndex(LAYER_GAME).getChildCount();
		for(int i = 0; i < buttonNum; i ++){
			// Every child of the game layer is a LevelButton, because loadGameElements is the only
			// code that attaches there.
			LevelButton levelButton = (LevelButton) this.getChildByIndex(LAYER_GAME).getChildByIndex(i);
			this.unregisterTouchArea(levelButton);
			this.levelButtons.add(levelButton);
		}
		Log.d("============================LevelButton Size:", String.valueOf(this.levelButtons.size()));
		
		// Runs only after the loop above has read the children by index and pooled them.
		this.getChildByIndex(LAYER_GAME).detachChildren();
		calculateGameWH();
		
		// rebuild finish levels
		if(this.hasFinishLevelSet.size() > 0){
			// Needed because constructFinishLevelSet only adds, so levels from the previous
			// difficulty would otherwise remain.
			this.hasFinishLevelSet.clear();
		}
		constructFinishLevelSet();
		
		loadGameElements();
		levelTitle.setCurrentTileIndex(this.difficulty.getValue());
	}

	private int [] getTitlePosition(){
		// Centred on gameWidth at a fixed y of 40; gameWidth is already the camera width from its
		// field initialiser when the constructor calls this.
		int [] position = {(int)((this.gameWidth - this.titleWidth) * 0.5), 40};
		return position;
	}
	
	public int[] getBounds() {
		int[] bound = { this.gameWidth, this.gameHeight };
		return bound;
	}

	private LevelButton getLevelButton(){
		LevelButton levelButton = this.levelButtons.poll();
		// poll returns null on an empty pool, and only then is a new button made. Its starting
		// position of -10, -10 is replaced by initButton, and it gets its own deep copy of the
		// button region.
		if(levelButton == null){
			levelButton = new LevelButton(-10, -10, levelButtonWidth, levelButtonWidth, 
					this.resourceManager.mLevelButtonRegion.deepCopy(),
					vertexBufferObjectmanager, resourceManager.mWhiteFont, this.context);
		}
		return levelButton;
	}
}
