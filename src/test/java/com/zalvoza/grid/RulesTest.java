/*
 * Tests the board rules on GameLogic directly, with hand-built grids, plus the level tables and
 * every level file. A handler records each action the logic reports, so the tests can check what a
 * touch sends. The final test loads each level in a running game and solves it with GameDriver's
 * search.
 */
package com.zalvoza.grid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.zalvoza.grid.entity.Grid;

import java.util.ArrayList;
import java.util.List;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final List<Action> actions = new ArrayList<Action>();
	/**
	 * Collects every reported action in order, for the touch test to inspect.
	 */
	private final GameLogic logic = new GameLogic(RuntimeEnvironment.getApplication(), new CallbackHandler() {
		@Override
		public void handleAction(Action action) {
			actions.add(action);
		}
	});

	/**
	 * Builds a grid of the given type and direction, places cell (x, y) at x*84, y*84, and
	 * registers it with the logic.
	 */
	private Grid add(int x, int y, int type, int direction) {
		Grid grid = new Grid(0, 0, 84, 84, new TiledTextureRegion(84, 84), new VertexBufferObjectManager(), type);
		grid.initGrid(x, y, x * 84, y * 84, direction);
		logic.addGrid(x, y, grid);
		return grid;
	}

	/**
	 * One flag per side, 0 to 3 in GameDriver's order: up, right, down, left.
	 */
	private static int[] ends(Grid grid) {
		int[] ends = new int[4];
		for (int dir = 0; dir < 4; dir++) {
			ends[dir] = grid.hasInterface(dir) ? 1 : 0;
		}
		return ends;
	}

	@Test
	public void eachPieceShowsItsDirectionWithItsOpenEndsTurnedClockwise() {
		logic.initGameLogic(1, 1);
		// Row type-1 gives that type's open sides at direction 0.
		int[][] base = { { 1, 1, 0, 0 }, { 1, 1, 0, 1 }, { 1, 0, 0, 0 }, { 0, 1, 0, 1 }, { 1, 1, 1, 1 } };
		for (int type = 1; type <= 5; type++) {
			for (int direction = 0; direction < 4; direction++) {
				Grid grid = new Grid(0, 0, 84, 84, new TiledTextureRegion(84, 84), new VertexBufferObjectManager(), type);
				grid.setCallbackHandler(logic.getCallbackHandler());
				grid.initGrid(0, 0, 0, 0, direction);
				int[] expected = new int[4];
				for (int dir = 0; dir < 4; dir++) {
					// Each open side moves clockwise by the direction; e.g. type 1 at direction 1
					// opens sides 1 and 2, giving {0,1,1,0}.
					expected[(dir + direction) % 4] = base[type - 1][dir];
				}
				assertArrayEquals(expected, ends(grid));
				// Type 5 has one tile, type 4 two (direction modulo 2), and the others one per
				// direction.
				assertEquals(type == 5 ? 0 : type == 4 ? direction % 2 : direction, grid.getCurrentTileIndex());
			}
		}
	}

	@Test
	public void aLevelIsCompleteOnlyWhenEveryOpenEndMeetsANeighboursEnd() {
		logic.initGameLogic(3, 2);
		// An empty board counts as complete; a single grid with an open end does not.
		assertTrue(logic.isLevelComplete());
		Grid left = add(0, 0, Grid.THREE_TYPE, 1);
		assertFalse(logic.isLevelComplete());
		Grid right = add(1, 0, Grid.THREE_TYPE, 3);
		assertTrue(left.isAllInterfaceConnected());
		assertTrue(logic.isLevelComplete());

		// an end stays open facing the board's edge, an empty cell, or a neighbour's closed side
		Grid below = add(1, 1, Grid.THREE_TYPE, 2);
		assertFalse(below.isAllInterfaceConnected());
		// Each pass clears, turns, then recomputes, and the side named by direction must be open
		// afterwards; on the 3 by 2 board, side 1 of (1,1) faces the empty cell (2,1) and side 0
		// faces the grid at (1,0).
		for (int direction = 1; direction >= 0; direction--) {
			below.clearNeighborStatus();
			below.rotation(3);
			below.updateStatus();
			assertTrue(below.hasInterface(direction));
			assertFalse(below.isAllInterfaceConnected());
			assertFalse(logic.isLevelComplete());
		}
		assertTrue(right.isAllInterfaceConnected());
	}

	@Test
	public void onlyAReleaseOverAGridTurnsItAndReportsTheClick() {
		logic.initGameLogic(2, 1);
		Grid grid = add(1, 0, Grid.ONE_TYPE, 0);
		// Cell (1,0) spans 84 to 168; the press at 120 lands on it, but the release at 40 is over
		// the empty cell (0,0).
		logic.handleTouchEvent(touch(MotionEvent.ACTION_DOWN, 120, 40));
		logic.handleTouchEvent(touch(MotionEvent.ACTION_UP, 40, 40));
		assertEquals(0, grid.getCurrentTileIndex());
		assertTrue(actions.isEmpty());
		// A release over the grid turns it to tile 1 and reports one GRID_CLICK.
		logic.handleTouchEvent(touch(MotionEvent.ACTION_UP, 120, 40));
		assertEquals(1, grid.getCurrentTileIndex());
		assertEquals(ActionTypeEnum.GRID_CLICK, actions.get(0).getActionType());
	}

	/**
	 * Wraps a one-pointer MotionEvent at x, y in an engine TouchEvent.
	 */
	private static TouchEvent touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return new TouchEvent(x, y, MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void boardsGrowEveryFiveLevelsUpToTheLastLevelOfEachDifficulty() {
		// Beginner boards go from 4 by 4 at level 5 to 4 by 5 at level 6.
		assertArrayEquals(new int[] { 4, 4 }, LevelConstants.getBeginnerSize(5));
		assertArrayEquals(new int[] { 4, 5 }, LevelConstants.getBeginnerSize(6));
		assertArrayEquals(new int[] { 8, 9 }, LevelConstants.getEasySize(25));
		assertArrayEquals(new int[] { 9, 9 }, LevelConstants.getMediumSize(1));
		assertArrayEquals(new int[] { 12, 13 }, LevelConstants.getHardSize(20));
		// Hard level 21, past the last level, yields a 0 by 0 board.
		assertArrayEquals(new int[] { 0, 0 }, LevelConstants.getHardSize(21));
	}

	@Test
	public void everyOfferedLevelHasPiecesOnItsBoardThatCanAllBeJoined() {
		GameDriver game = GameDriver.atMainMenu();
		GameScene gameScene = game.field(game.activity, "gameScene");
		for (DifficultyEnum difficulty : DifficultyEnum.values()) {
			// Indexed by piece type; slot 0 must stay unused.
			boolean[] types = new boolean[6];
			for (int level = 1; level <= LevelConstants.totalLevel[difficulty.getValue()]; level++) {
				gameScene.loadScene(difficulty, level);
				List<Grid> grids = game.grids();
				assertTrue(difficulty + " " + level, grids.size() >= 3
						&& GameDriver.solve(grids, new int[grids.size()], 0));
				for (Grid grid : grids) {
					types[grid.getType()] = true;
				}
			}
			// Each difficulty uses all five piece types and never type 0.
			assertArrayEquals(difficulty.name(), new boolean[] { false, true, true, true, true, true }, types);
		}
	}
}
