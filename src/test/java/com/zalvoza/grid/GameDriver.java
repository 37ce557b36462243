package com.zalvoza.grid;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalvoza.grid.entity.Grid;

import java.time.Duration;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the game as a player does: GameActivity launched by Robolectric, time passing on the
 * engine's clock, touches on the engine's view at scene positions, and the Back key.
 */
class GameDriver {
	final ActivityController<GameActivity> controller;
	final GameActivity activity;
	final Engine engine;
	final View view;

	GameDriver() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		engine = ReflectionHelpers.getField(activity, "mEngine");
		view = ((ViewGroup) activity.findViewById(R.id.game_screen)).getChildAt(0);
		idle(0.1);
	}

	/** Launches the game and waits for the logo to hand over to the main menu. */
	static GameDriver atMainMenu() {
		GameDriver game = new GameDriver();
		game.idle(4);
		return game;
	}

	/** From the main menu: Play, the difficulty's button, then level N's button. */
	GameScene openLevel(DifficultyEnum difficulty, int level) {
		tap((Sprite) field(scene(), "playButton"));
		tap((Sprite) scene().getChildByIndex(1).getChildByIndex(difficulty.getValue()));
		tap((Sprite) scene().getChildByIndex(1).getChildByIndex(level - 1));
		idle(0.1);
		return (GameScene) scene();
	}

	static String levelFile(int difficulty, int level) {
		try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets()
				.open("level/level_" + difficulty + "_" + level + ".lvl")) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	List<Grid> grids() {
		return ((GameLogic) field(field(activity, "gameScene"), "gameLogic")).getGrids();
	}

	List<Integer> directions() {
		List<Integer> directions = new java.util.ArrayList<Integer>();
		for (Grid grid : grids()) {
			directions.add((Integer) field(grid, "direction"));
		}
		return directions;
	}

	/**
	 * Taps each grid the times that join every open end, found by search, so that the last tap
	 * finishes the level. When nothing needs turning, one grid goes round once.
	 */
	void finishLevel() {
		List<Grid> grids = grids();
		int[] turns = new int[grids.size()];
		if (!solve(grids, turns, 0)) {
			throw new AssertionError("level cannot be finished");
		}
		int taps = 0;
		for (int i = 0; i < grids.size(); i++) {
			for (int k = 0; k < turns[i]; k++, taps++) {
				tap(grids.get(i));
			}
		}
		for (int k = 0; taps == 0 && k < 4; k++) {
			tap(grids.get(0));
		}
	}

	/** Finds quarter turns for grids index.. that join every open end with the turns before them. */
	static boolean solve(List<Grid> grids, int[] turns, int index) {
		if (index == grids.size()) {
			return true;
		}
		for (turns[index] = 0; turns[index] < 4; turns[index]++) {
			if (fits(grids, turns, index) && solve(grids, turns, index + 1)) {
				return true;
			}
		}
		return false;
	}

	private static boolean fits(List<Grid> grids, int[] turns, int index) {
		Grid grid = grids.get(index);
		int x = ReflectionHelpers.getField(grid, "x");
		int y = ReflectionHelpers.getField(grid, "y");
		int[][] steps = { { 0, -1 }, { 1, 0 }, { 0, 1 }, { -1, 0 } };
		for (int dir = 0; dir < 4; dir++) {
			boolean open = grid.hasInterface((dir - turns[index] + 4) % 4);
			int neighbour = -1;
			for (int j = 0; j < grids.size(); j++) {
				if ((int) ReflectionHelpers.getField(grids.get(j), "x") == x + steps[dir][0]
						&& (int) ReflectionHelpers.getField(grids.get(j), "y") == y + steps[dir][1]) {
					neighbour = j;
				}
			}
			if (neighbour < 0 ? open : neighbour < index
					&& open != grids.get(neighbour).hasInterface((dir + 2 - turns[neighbour] + 4) % 4)) {
				return false;
			}
		}
		return true;
	}

	void idle(double seconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	Scene scene() {
		return field(engine, "mScene");
	}

	<T> T field(Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}

	void tap(Sprite sprite) {
		tap(sprite.getSceneX() + sprite.getWidth() / 2, sprite.getSceneY() + sprite.getHeight() / 2);
	}

	void tap(float sceneX, float sceneY) {
		touch(MotionEvent.ACTION_DOWN, sceneX, sceneY);
		touch(MotionEvent.ACTION_UP, sceneX, sceneY);
		idle(0.05);
	}

	/** Presses at a scene position and drags by view pixels in a few moves. */
	void drag(float sceneX, float sceneY, float pixelsX, float pixelsY) {
		float[] start = toView(sceneX, sceneY);
		send(MotionEvent.ACTION_DOWN, start[0], start[1]);
		for (int i = 1; i <= 4; i++) {
			send(MotionEvent.ACTION_MOVE, start[0] + pixelsX * i / 4, start[1] + pixelsY * i / 4);
		}
		send(MotionEvent.ACTION_UP, start[0] + pixelsX, start[1] + pixelsY);
		idle(0.05);
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0.05);
	}

	void touch(int action, float sceneX, float sceneY) {
		float[] point = toView(sceneX, sceneY);
		send(action, point[0], point[1]);
	}

	void send(int action, float viewX, float viewY) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, viewX, viewY, 0));
	}

	float[] toView(float sceneX, float sceneY) {
		ZoomCamera camera = engine.getCamera();
		return new float[] { (sceneX - camera.getXMin()) / camera.getWidth() * view.getWidth(),
				(sceneY - camera.getYMin()) / camera.getHeight() * view.getHeight() };
	}
}
