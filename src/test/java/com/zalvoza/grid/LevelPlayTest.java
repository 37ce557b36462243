/*
 * Plays levels through GameDriver as a player would and checks what follows: which touches open a
 * level or turn a grid, what finishing a level saves and shows, what the popup's two buttons do,
 * and how the camera scrolls. Tests that depend on stored progress or the sound switch write them
 * to the preferences before launching the game.
 */
package com.zalvoza.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalvoza.grid.entity.Grid;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
	/**
	 * The preferences file the tests seed and read back, under the keys "is_sound_on" and
	 * "<difficulty>_finish_levels".
	 */
	private final SharedPreferences setting = RuntimeEnvironment.getApplication()
			.getSharedPreferences("setting", Context.MODE_PRIVATE);

	private static String levelText(GameDriver game) {
		return ((TextView) game.activity.findViewById(R.id.level_txt)).getText().toString();
	}

	/**
	 * Reads the camera's upper bounds by reflection; a delta of 0 makes each float comparison
	 * exact.
	 */
	private static void assertBounds(GameDriver game, int width, int height) {
		ZoomCamera camera = game.engine.getCamera();
		assertEquals(width, (float) game.field(camera, "mBoundsXMax"), 0);
		assertEquals(height, (float) game.field(camera, "mBoundsYMax"), 0);
	}

	@Test
	public void aLevelButtonOpensItsLevelFileOnItsBoardButADragOverItDoesNot() {
		GameDriver game = GameDriver.atMainMenu();
		game.tap((Sprite) game.field(game.scene(), "playButton"));
		game.tap((Sprite) game.scene().getChildByIndex(1).getChildByIndex(DifficultyEnum.MEDIUM.getValue()));
		Sprite levelSix = (Sprite) game.scene().getChildByIndex(1).getChildByIndex(5);
		// A press 30 by 5 inside the button, dragged 36 pixels down, must leave the level list
		// showing, so a drag is not taken as a tap.
		game.drag(levelSix.getSceneX() + 30, levelSix.getSceneY() + 5, 0, 36);
		assertEquals(LevelScene.class, game.scene().getClass());

		game.tap(levelSix);
		assertEquals(GameScene.class, game.scene().getClass());
		assertEquals(9, (int) game.field(game.scene(), "xNum"));
		assertEquals(10, (int) game.field(game.scene(), "yNum"));
		// Counts "<grid " in medium level 6's file: a split yields one piece more than there are
		// matches, e.g. "a<grid b<grid c" gives three pieces for two grids.
		assertEquals(GameDriver.levelFile(2, 6).split("<grid ").length - 1, game.grids().size());
		// Each cell is 84 wide, plus fixed margins: 9 by 10 cells give 776 by 1000.
		assertBounds(game, 9 * 84 + 20, 10 * 84 + 160);
		assertEquals(View.VISIBLE, game.activity.findViewById(R.id.top_bar).getVisibility());
		assertEquals(View.VISIBLE, game.activity.findViewById(R.id.ad_screen).getVisibility());
		assertEquals("6", levelText(game));
	}

	@Test
	public void aTapTurnsAGridClockwiseAndRecomputesItsNeighboursButADragDoesNot() {
		setting.edit().putBoolean("is_sound_on", true).commit();
		GameDriver game = GameDriver.atMainMenu();
		game.openLevel(DifficultyEnum.BEGINNER, 1);
		// level 1: an end at (0,0), a straight piece at (1,0), an end at (2,0)
		Grid end = game.grids().get(0);
		Grid straight = game.grids().get(1);
		// Side 1 is the right side, as in GameDriver's step table; at most four taps bring the end
		// piece round to face the straight piece.
		for (int i = 0; i < 4 && !end.hasInterface(1); i++) {
			game.tap(end);
		}
		// A straight piece has only two distinct layouts, so two taps are enough to open its left
		// side toward the end.
		for (int i = 0; i < 2 && !straight.hasInterface(3); i++) {
			game.tap(straight);
		}
		assertTrue(end.isAllInterfaceConnected());
		int direction = game.field(straight, "direction");
		// Cleared so that the first Sound entry below comes from the next tap.
		ShadowLog.clear();

		game.tap(straight);
		assertEquals((direction + 1) % 4, (int) game.field(straight, "direction"));
		// The straight piece has two tiles, so its tile index is the direction modulo 2; e.g.
		// direction 3 turning to 0 shows tile 0.
		assertEquals((direction + 1) % 2, straight.getCurrentTileIndex());
		assertFalse(straight.hasInterface(3));
		assertFalse(end.isAllInterfaceConnected());
		assertEquals("play mfx/grid.ogg at rate 0.66", ShadowLog.getLogsForTag("Sound").get(0).msg);

		// A 40-pixel sideways drag starting inside the piece must leave the direction the tap gave
		// it.
		game.drag(straight.getSceneX() + 10, straight.getSceneY() + 40, 40, 0);
		assertEquals((direction + 1) % 4, (int) game.field(straight, "direction"));
	}

	@Test
	public void theTapThatJoinsEveryEndSavesTheLevelThenShowsThePopup() {
		// Seeds one finished level, so the save can be seen to append: "4" becomes "4;1".
		setting.edit().putBoolean("is_sound_on", true).putString("beginner_finish_levels", "4").commit();
		GameDriver game = GameDriver.atMainMenu();
		GameScene gameScene = game.openLevel(DifficultyEnum.BEGINNER, 1);
		game.finishLevel();
		assertEquals("4;1", setting.getString("beginner_finish_levels", null));
		Sprite popup = game.field(gameScene, "popupWindow");
		// Right after the last tap the level is already saved, but the popup stays hidden until
		// about 0.7 seconds later.
		assertFalse(popup.isVisible());

		game.idle(0.7);
		assertTrue(popup.isVisible());
		ZoomCamera camera = game.engine.getCamera();
		// The popup's centre must match the camera's centre to within half a unit.
		assertEquals(camera.getCenterX(), popup.getX() + popup.getWidth() / 2, 0.5);
		assertEquals(camera.getCenterY(), popup.getY() + popup.getHeight() / 2, 0.5);
		// The newest Sound entry is the winner sound, played at rate 1.0.
		assertEquals("play mfx/winner.ogg at rate 1.0", ShadowLog.getLogsForTag("Sound").get(ShadowLog.getLogsForTag("Sound").size() - 1).msg);
	}

	@Test
	public void nextLevelLoadsTheFollowingLevelUntilTheLastOfTheDifficulty() {
		GameDriver game = GameDriver.atMainMenu();
		GameScene gameScene = game.openLevel(DifficultyEnum.BEGINNER, 5);
		game.finishLevel();
		// Waits long enough for the popup to show before its button is tapped.
		game.idle(0.8);
		game.tap((Sprite) game.field(gameScene, "nextLevelButton"));
		assertFalse(((Sprite) game.field(gameScene, "popupWindow")).isVisible());
		assertEquals(6, (int) game.field(gameScene, "level"));
		assertEquals(GameDriver.levelFile(0, 6).split("<grid ").length - 1, game.grids().size());
		// Expects 480 by 705, twice the half sizes 240 and 352.5 used in the drag test, rather
		// than the cell formula, which gives 356 by 580 for a 4 by 5 board.
		assertBounds(game, 480, 705);
		assertEquals("6", levelText(game));

		// leaving before the popup shows: the next level opened does not get it
		game.finishLevel();
		game.back();
		// Index 24 is level 25, the last beginner level; 0.8 seconds later the unfinished popup
		// delay from level 6 must not have shown.
		game.tap((Sprite) game.scene().getChildByIndex(1).getChildByIndex(24));
		game.idle(0.8);
		assertFalse(((Sprite) game.field(gameScene, "popupWindow")).isVisible());
		game.finishLevel();
		// Levels are appended in the order finished: 5, then 6 through Next level, then 25.
		assertEquals("5;6;25", setting.getString("beginner_finish_levels", null));
		game.idle(0.8);
		List<Grid> lastLevel = new ArrayList<Grid>(game.grids());
		List<Integer> directions = game.directions();
		// the button takes the tap: the grid beneath it does not turn
		game.tap((Sprite) game.field(gameScene, "nextLevelButton"));
		assertEquals(25, (int) game.field(gameScene, "level"));
		// On the last level, Next level keeps level 25 and the very same grid objects.
		assertEquals(lastLevel, game.grids());
		assertEquals(directions, game.directions());
		assertEquals("25", levelText(game));
	}

	@Test
	public void playAgainTurnsEveryGridAtRandom() {
		GameDriver game = GameDriver.atMainMenu();
		GameScene gameScene = game.openLevel(DifficultyEnum.EASY, 25);
		game.finishLevel();
		game.idle(0.8);
		List<Integer> directions = game.directions();
		game.tap((Sprite) game.field(gameScene, "playAgainButton"));
		assertFalse(((Sprite) game.field(gameScene, "popupWindow")).isVisible());
		List<Integer> after = game.directions();
		// Easy level 25 has 12 grids, so both direction lists cover the whole board.
		assertEquals(12, after.size());
		assertNotEquals(directions, after);
	}

	@Test
	public void aDragScrollsTheCameraInsideTheBoardAndAPinchStopsItUntilTheNextPress() {
		// Declares multitouch support before the game launches; the pinch below sends two
		// pointers.
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		GameDriver game = GameDriver.atMainMenu();
		game.openLevel(DifficultyEnum.HARD, 1);
		ZoomCamera camera = game.engine.getCamera();
		float x = camera.getCenterX();
		float y = camera.getCenterY();
		// Moving the finger 100 pixels up and left moves the camera's centre right and down.
		game.drag(200, 300, -100, -100);
		assertTrue(camera.getCenterX() > x);
		assertTrue(camera.getCenterY() > y);
		// A long drag stops at the bounds: 11 cells give 944 by 1084, and the centre stops half
		// the camera short, at 704 and 731.5.
		game.drag(200, 300, -5000, -5000);
		assertEquals(11 * 84 + 20 - 240, camera.getCenterX(), 0.01);
		assertEquals(11 * 84 + 160 - 352.5, camera.getCenterY(), 0.01);

		x = camera.getCenterX();
		pinch(game);
		// After the pinch the centre is unchanged, although the remaining finger moved 120 pixels.
		assertEquals(x, camera.getCenterX(), 0);
		// A new press scrolls again: dragging 100 pixels right moves the centre left.
		game.drag(300, 300, 100, 0);
		assertTrue(camera.getCenterX() < x);
	}

	/** Two fingers down and apart, one lifted, then the other goes on moving and lifts. */
	private static void pinch(GameDriver game) {
		// The second pointer gets id 1; the first keeps the default id 0.
		MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		properties[1].id = 1;
		// Each row holds pointer 0's x and y, then pointer 1's: the first finger stays at 100,100
		// while the second moves from 150 to 250.
		float[][] points = { { 100, 100, 150, 150 }, { 100, 100, 250, 250 }, { 100, 100, 250, 250 } };
		// Pointer index 1 is shifted into the action, so the down and up events refer to the
		// second finger.
		int[] actions = { MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT };
		game.send(MotionEvent.ACTION_DOWN, 100, 100);
		for (int i = 0; i < actions.length; i++) {
			MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
			coords[0].x = points[i][0];
			coords[0].y = points[i][1];
			coords[1].x = points[i][2];
			coords[1].y = points[i][3];
			long now = SystemClock.uptimeMillis();
			// Two pointers, no meta or button state, precision 1, and zero for device, edge flags,
			// source and flags.
			game.view.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		// Only the first finger is left; it moves 30 pixels per step to 220 and lifts.
		for (int i = 1; i <= 4; i++) {
			game.send(MotionEvent.ACTION_MOVE, 100 + 30 * i, 100);
		}
		game.send(MotionEvent.ACTION_UP, 220, 100);
	}
}
