/*
 * Runs the game's screens: it builds a portrait zoom camera sized from the display, loads
 * resources, creates each scene once, and then switches between scenes when they report actions
 * through the shared callbackHandler. Each action handler sets currentScene and calls changeScene.
 * changeScene reloads the target scene where needed, resets the camera bounds and centre, and
 * shows the ad and top bar only in the game scene. Toasts and the difficulty title are posted
 * through a Handler so they run on the thread that created the Activity. The back key walks the
 * same scene chain backwards. A touch in the game scene is forwarded only for a down followed by
 * an up with no scroll in between.
 */
package com.zalvoza.grid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

public class GameActivity extends BasicZalvozaActivity {
	private static final String		TAG						= "GameActivity";							// 日志标识。
	/**
	 * Message codes for handler; they must stay distinct because handleMessage switches on
	 * msg.what.
	 */
	private static final int		SHOW_RESET_SUCCESS_MSG	= 0x01;									// 显示重置关卡成功
	private static final int		CHANGE_DIFFICULTY_TITLE	= 0x02;									// 修改难度标题

	private ResourceManager			resourceManager			= null;									// 资源管理器。
	private SceneType				currentScene			= SceneType.LOGO_SCENE;					// 当前场景。
	private CallbackHandler			callbackHandler			= null;									// 回调处理。
	private DifficultyEnum			currentDifficulty		= DifficultyEnum.BEGINNER;				// 当前难度。
	private LogoScene				logoScene				= null;									// logo场景。
	private MainMenuScene			mainScene				= null;									// 主菜单。
	private DifficultyScene			difficultyScene			= null;									// 难度级别。
	private LevelScene				levelScene				= null;									// 关卡级别。
	private GameScene				gameScene				= null;									// 游戏场景。
	private HelpScene				helpScene				= null;									// 帮助场景。
	private SettingScene			settingScene			= null;									// 设置场景。
	/**
	 * Set by onScroll and cleared by onScrollFinished; other code reads it through isScolling().
	 */
	private boolean					isScolling				= false;								// 是否在滚动屏幕。
	/**
	 * Marks a pending tap in the game scene: set on touch down, cleared by any scroll or once the
	 * matching touch up has been forwarded.
	 */
	private boolean					isClick					= false;								// 是否有点击动作。
	private int						currentLevel			= 1;									// 当前关卡

	private boolean					hasLogoAnimationPlayed	= false;								// 是否已经播放了logoScene动画了

	// 消息处理器操作。
	private Handler					handler					= new Handler() {
																@Override
																public void handleMessage(Message msg) {
																	switch (msg.what) {
																		case SHOW_RESET_SUCCESS_MSG: {
																			Toast.makeText(GameActivity.this, GameActivity.this.getText(R.string.reset_level_msg),
																					Toast.LENGTH_SHORT).show();
																			break;
																		}
																		case CHANGE_DIFFICULTY_TITLE: {
																			// The key "difficulty" must match the key that
																			// handleCallbackFromDifficultyScene puts into the
																			// Bundle, otherwise null reaches setDifficultyTxt.
																			String difficultyTitle = msg.getData().getString("difficulty");
																			setDifficultyTxt(difficultyTitle);
																			break;
																		}
																	}
																}
															};

	// 创建引擎配置。
	@Override
	public EngineOptions onCreateEngineOptions() {
		Log.d(TAG, "onCreateEngineOptions");

		final DisplayMetrics dMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
		GameWorld.SCREEN_WIDTH = dMetrics.widthPixels; // 获取屏幕宽度。
		GameWorld.SCREEN_HEIGHT = dMetrics.heightPixels; // 获取屏幕高度
		// Keeps the camera at the screen's aspect ratio. For example, a 720x1280 display with a
		// camera width of 480 gives 480*1280/720, about 853, so RatioResolutionPolicy fills the
		// screen without bars.
		GameWorld.CAMERA_HEIGHT = GameWorld.CAMERA_WIDTH * GameWorld.SCREEN_HEIGHT / GameWorld.SCREEN_WIDTH; // 自适应屏幕高度的变换。

		// 建立摄像机，并且设置窗口大小。
		mZoomCamera = new ZoomCamera(0, 0, GameWorld.CAMERA_WIDTH, GameWorld.CAMERA_HEIGHT);
		// Bounds keep the camera inside the playable area; updateCamera replaces them for each
		// scene.
		mZoomCamera.setBoundsEnabled(true);
		mZoomCamera.setBounds(0, 0, GameWorld.GAME_WIDTH, GameWorld.GAME_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED // 强制屏幕竖屏
				, new RatioResolutionPolicy(GameWorld.CAMERA_WIDTH, GameWorld.CAMERA_HEIGHT), mZoomCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);

		return engineOptions;
	}

	// 建立场景动作的回调处理。
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		// The scenes built in onCreateScene receive this handler, so it must exist before that
		// method runs.
		callbackHandler = new CallbackHandler() {
			@Override
			public void handleAction(Action action) {
				// Action types with no case here are ignored.
				switch (action.getActionType()) {
					case PLAY_BUTTON: {
						handlePlayButtonAction();
						break;
					}
					case HELP_BUTTON: {
						handleHelpButtonAction();
						break;
					}
					case MORE_GAME_BUTTON: {
						handleMoreGame();
						break;
					}
					case SETTING_BUTTON: {
						handleSettingButtonAction();
						break;
					}
					case CALLBACK_FROM_DIFFICULTY_SCENE: {
						handleCallbackFromDifficultyScene(action);
						break;
					}
					case CALLBACK_FROM_LEVEL_SCENE: {
						handleCallbackFromLevelScene(action);
						break;
					}
					case UPDATE_CAMERA: {
						handleUpdateCamera(action);
						break;
					}
					case ON_LOGO_FINISH: {
						handleLogoSceneFinish();
						break;
					}
					case ON_RESET_LEVEL_SUCCESS: {
						handleResetLevelSuccess();
						break;
					}
				}
			}
		};

	}

	private void handleLogoSceneFinish() {
		currentScene = SceneType.MAIN_MENU_SCENE;
		hasLogoAnimationPlayed = true;
		changeScene();
	}

	// 处理点击游戏按钮动作。
	private void handlePlayButtonAction() {
		currentScene = SceneType.DIFFICULTY_SCENE;
		changeScene();
	}

	// 处理点击帮助按钮动作。
	private void handleHelpButtonAction() {
		currentScene = SceneType.HELP_SCENE;
		changeScene();
	}

	// 处理点击设置按钮动作。
	private void handleSettingButtonAction() {
		currentScene = SceneType.SETTING_SCENE;
		changeScene();
	}

	// 处理更多游戏按钮动作。
	private void handleMoreGame() {
		Intent intent = new Intent(this, MoregameActivity.class);
		startActivity(intent);
	}

	// 处理重置关卡成功动作。
	private void handleResetLevelSuccess() {
		// The toast goes through handler rather than being shown directly, so it runs on the
		// handler's thread whatever thread delivered the action.
		Message msg = new Message();
		msg.what = SHOW_RESET_SUCCESS_MSG;
		handler.sendMessage(msg);
	}

	// 处理从难度界面回调动作。
	private void handleCallbackFromDifficultyScene(Action action) {
		// DifficultyEnum.valueOf throws if the "Difficulty" parameter is missing or names no
		// constant.
		currentDifficulty = DifficultyEnum.valueOf((String) action.getParams().get("Difficulty"));
		Message msg = new Message();
		msg.what = CHANGE_DIFFICULTY_TITLE;
		Bundle bundle = new Bundle();
		bundle.putString("difficulty", currentDifficulty.name());
		msg.setData(bundle);
		handler.sendMessage(msg);
		// The difficulty is stored before changeScene, because the LEVEL_SCENE branch loads
		// levelScene with currentDifficulty.
		currentScene = SceneType.LEVEL_SCENE;
		changeScene();
	}

	// 更新相机设置。
	private void handleUpdateCamera(Action action) {
		// Parameters arrive as Strings; a non-numeric value makes Integer.valueOf throw
		// NumberFormatException. Unlike updateCamera, this only resizes the bounds and does not
		// recentre.
		int width = Integer.valueOf((String) action.getParams().get("Width"));
		int height = Integer.valueOf((String) action.getParams().get("Height"));
		int level = Integer.valueOf((String) action.getParams().get("Level"));
		gameWidth = width;
		gameHeight = height;
		mZoomCamera.setBounds(0, 0, width, height);
		setLevelTxt(level);
	}

	// 从关卡选择界面回调。
	private void handleCallbackFromLevelScene(Action action) {
		// The level is stored first because the GAME_SCENE branch of changeScene loads gameScene
		// with currentDifficulty and currentLevel.
		currentLevel = Integer.valueOf((String) action.getParams().get("Level"));
		setLevelTxt(currentLevel);
		currentScene = SceneType.GAME_SCENE;
		changeScene();
	}

	/**
	 * Switches the engine to the scene named by currentScene. LOGO_SCENE has no branch, so a call
	 * in that state changes nothing.
	 */
	private void changeScene() {
		switch (currentScene) {
			case MAIN_MENU_SCENE: {
				updateCamera(mainScene.getBounds());
				mEngine.setScene(mainScene);
				setAdParentVisibility(View.GONE);
				setTopBarVisibility(View.GONE);
				break;
			}
			case DIFFICULTY_SCENE: {
				updateCamera(difficultyScene.getBounds());
				mEngine.setScene(difficultyScene);
				setAdParentVisibility(View.GONE);
				setTopBarVisibility(View.GONE);
				break;
			}
			case LEVEL_SCENE: {
				// loadScene runs before getBounds is read, so the camera gets whatever bounds the
				// fresh load produces.
				levelScene.loadScene(currentDifficulty);
				updateCamera(levelScene.getBounds());
				mEngine.setScene(levelScene);
				setAdParentVisibility(View.GONE);
				setTopBarVisibility(View.GONE);
				break;
			}
			case GAME_SCENE: {
				gameScene.loadScene(currentDifficulty, currentLevel);
				updateCamera(gameScene.getBounds());
				mEngine.setScene(gameScene);
				setAdParentVisibility(View.VISIBLE);
				setTopBarVisibility(View.VISIBLE);
				break;
			}
			case HELP_SCENE: {
				updateCamera(helpScene.getBounds());
				mEngine.setScene(helpScene);
				setAdParentVisibility(View.GONE);
				setTopBarVisibility(View.GONE);
				break;
			}
			case SETTING_SCENE: {
				settingScene.loadScene();
				updateCamera(settingScene.getBounds());
				mEngine.setScene(settingScene);
				setAdParentVisibility(View.GONE);
				setTopBarVisibility(View.GONE);
				break;
			}
		}
	}

	// 更新相机的位置。
	private void updateCamera(int[] bounds) {
		// bounds[0] is the width and bounds[1] is the height; both are also kept in
		// gameWidth/gameHeight.
		gameWidth = bounds[0];
		gameHeight = bounds[1];
		mZoomCamera.setBounds(0, 0, bounds[0], bounds[1]);
		// Centring at half the camera size puts the view's top-left at the origin. For example, a
		// camera width of 480 gives centre x 240, so the view spans 0 to 480.
		float pCenterX = (float) (GameWorld.CAMERA_WIDTH * 0.5);
		float pCenterY = (float) (GameWorld.CAMERA_HEIGHT * 0.5);
		mZoomCamera.setCenter(pCenterX, pCenterY);
	}

	// 建立资源。
	@Override
	protected void onCreateResources() {
		Log.d(TAG, "onCreateResources");
		// AndEngine calls onCreateResources before onCreateScene, so resourceManager is ready when
		// the scenes are constructed.
		resourceManager = new ResourceManager(getTextureManager(), getFontManager(), getSoundManager(), this);
		resourceManager.loadResources();
	}

	// 建立场景。
	@Override
	protected Scene onCreateScene() {
		Log.d(TAG, "onCreateScene");

		// Pinch zoom is created only on multitouch devices; null marks it as unavailable.
		mScrollDetector = new SurfaceScrollDetector(this);
		if (MultiTouch.isSupported(this)) {
			mPinchZoomDetector = new PinchZoomDetector(this);
		} else {
			mPinchZoomDetector = null;
		}

		// logoScene gets no touch listener, so touches there never reach onSceneTouchEvent.
		logoScene = new LogoScene(resourceManager, this.getVertexBufferObjectManager(), callbackHandler);
		mainScene = new MainMenuScene(resourceManager, this.getVertexBufferObjectManager(), callbackHandler);
		mainScene.setOnSceneTouchListener(this);
		difficultyScene = new DifficultyScene(resourceManager, this.getVertexBufferObjectManager(), callbackHandler);
		difficultyScene.setOnSceneTouchListener(this);
		levelScene = new LevelScene(resourceManager, this, callbackHandler, currentDifficulty);
		levelScene.setOnSceneTouchListener(this);
		gameScene = new GameScene(resourceManager, this, this.getVertexBufferObjectManager(), callbackHandler);
		gameScene.setOnSceneTouchListener(this);
		helpScene = new HelpScene(resourceManager, this.getVertexBufferObjectManager());
		helpScene.setOnSceneTouchListener(this);
		settingScene = new SettingScene(resourceManager, this, callbackHandler, this.getVertexBufferObjectManager());
		settingScene.setOnSceneTouchListener(this);
		// Picks the first scene from currentScene, which is LOGO_SCENE on a fresh start.
		switch (currentScene) {
			case LOGO_SCENE: {
				scene = logoScene;
				break;
			}
			case MAIN_MENU_SCENE: {
				scene = mainScene;
				break;
			}
			case DIFFICULTY_SCENE: {
				scene = difficultyScene;
				break;
			}
			case LEVEL_SCENE: {
				scene = levelScene;
				break;
			}
			case GAME_SCENE: {
				scene = gameScene;
				break;
			}
			case SETTING_SCENE: {
				scene = settingScene;
				break;
			}
		}
		return scene;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		// A scroll cancels any pending tap, so lifting the finger after dragging does not rotate a
		// grid.
		super.onScroll(pScollDetector, pPointerID, pDistanceX, pDistanceY);
		isScolling = true;
		isClick = false;
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		isScolling = false;
	}

	public boolean isScolling() {
		return isScolling;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is mapped as follows: the main menu asks whether to exit; difficulty, help
		// and settings return to the main menu; the level scene returns to difficulty; the game
		// scene returns to level selection. Returning true consumes the key. The logo scene and
		// other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (currentScene) {
				case MAIN_MENU_SCENE: {
					showExitDialog();
					return true;
				}
				case DIFFICULTY_SCENE:
				case HELP_SCENE:
				case SETTING_SCENE: {
					currentScene = SceneType.MAIN_MENU_SCENE;
					changeScene();
					return true;
				}
				case LEVEL_SCENE: {
					currentScene = SceneType.DIFFICULTY_SCENE;
					changeScene();
					return true;
				}
				case GAME_SCENE: {
					currentScene = SceneType.LEVEL_SCENE;
					changeScene();
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// A tap is forwarded to gameScene only on the touch up, and only if the down was seen and
		// no scroll has cleared isClick since.
		if (currentScene == SceneType.GAME_SCENE && gameScene != null) {
			if (pSceneTouchEvent.isActionDown()) {
				isClick = true;
			} else if (isClick && pSceneTouchEvent.isActionUp()) {
				gameScene.onSceneTouchEvent(pScene, pSceneTouchEvent);
				isClick = false;
			}
		}
		// Every event still reaches super, which presumably feeds the scroll and pinch detectors.
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");

		// gameScene is null if onCreateScene never ran.
		if (gameScene != null) {
			gameScene.onDestory();
		}
		super.onDestroy();
	}

	protected void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.exit_dialog_content));
		builder.setTitle(getResources().getString(R.string.exit_dialog_title));
		builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// System.exit ends the whole process, not just this Activity.
				System.exit(0);
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	// 得到当前摄像机的位置。
	public float[] getCameraCenter() {
		// Returns a new {centerX, centerY} array on each call.
		float[] cameraCenter = { 0, 0 };
		cameraCenter[0] = mZoomCamera.getCenterX();
		cameraCenter[1] = mZoomCamera.getCenterY();
		return cameraCenter;
	}
}
