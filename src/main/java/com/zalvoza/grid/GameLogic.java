/*
 * Keeps the board state for one level. A rows-by-columns table maps each cell to a position in the
 * grids list, and every Grid gets the shared callback handler, which lets it query or update the
 * facing side of the neighbouring cell. initGameLogic must run before addGrid, because it
 * allocates the table and clears the list. A touch up rotates the first grid containing the point,
 * refreshes its status, optionally plays a sound and notifies the game scene. isLevelComplete
 * checks every grid's connections.
 */
package com.zalvoza.grid;

import android.content.Context;

import com.zalvoza.grid.entity.Grid;

import java.util.ArrayList;
import java.util.List;

import org.andengine.input.touch.TouchEvent;

public class GameLogic {
	/**
	 * indexs[x][y] holds the position of that cell's Grid in grids, or -1 when the cell is empty.
	 */
	private int[][]					indexs					= null;				// 行列索引。
	private int						xNum					= 0;				// 行数。
	private int						yNum					= 0;				// 列数。
	private GameLogicCallbackHandler callbackHandler		= null;				// 事件回调。
	private CallbackHandler			gameSceneCallbackHandler= null;				// 事件回调。
	private List<Grid>				grids					= new ArrayList<Grid>();
	/**
	 * Read from the "setting" preferences and defaults to false when the key is absent. It is
	 * re-read in each initGameLogic call, so a changed setting applies from the next level.
	 */
	private boolean					isSoundOn				= true;				// 是否有声音效果。
	private Context					context					= null;

	public interface GameLogicCallbackHandler extends CallbackHandler {
		// 更新相邻节点的状态
		public void updateNeighborStatus(int currentX, int currentY, int dir, int status);

		// 相邻节点是否有接口。
		public boolean isNeighborHasInterface(int currentX, int currentY, int dir);
	}

	public GameLogic(Context context, CallbackHandler gameSceneCallbackHandler) {
		super();
		this.context = context;
		this.gameSceneCallbackHandler = gameSceneCallbackHandler;
		isSoundOn = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("is_sound_on", false);
		callbackHandler = new GameLogicCallbackHandler() {
			@Override
			public void updateNeighborStatus(int currentX, int currentY, int dir, int status) {
				Grid neighborGrid = getNeighborGrid(currentX, currentY, dir);
				if (neighborGrid != null) {
					// Directions are 0 for y-1, 1 for x+1, 2 for y+1 and 3 for x-1, and each pairs
					// with its opposite. For example, dir 1 from (2,3) reaches (3,3), whose side 3
					// faces back.
					int neighborDir = getPairDirection(dir);
					neighborGrid.updateStatus(neighborDir, status);
				}
			}

			private Grid getNeighborGrid(int currentX, int currentY, int dir) {
				Grid grid = null;
				int[] position = getNeighborPosition(currentX, currentY, dir);
				// An out-of-range position or an empty cell (index -1) yields null, so edge grids
				// simply have no neighbour.
				if (position[0] >= 0 && position[0] < xNum && position[1] >= 0 && position[1] < yNum) {
					int index = indexs[position[0]][position[1]];
					if (index >= 0 && index < grids.size()) {
						grid = grids.get(index);
					}
				}
				return grid;
			}

			@Override
			public boolean isNeighborHasInterface(int currentX, int currentY, int dir) {
				boolean hasNeighbor = false;
				Grid neighborGrid = getNeighborGrid(currentX, currentY, dir);
				if (neighborGrid == null) {
					hasNeighbor = false;
				} else {
					int neighborDir = getPairDirection(dir);
					hasNeighbor = neighborGrid.hasInterface(neighborDir);
				}
				return hasNeighbor;
			}

			@Override
			public void handleAction(Action action) {
			}
		};
	}

	private void initIndexs() {
		for (int i = 0; i < xNum; i++) {
			for (int j = 0; j < yNum; j++) {
				indexs[i][j] = -1;
			}
		}
	}

	// 得到某方向上相邻格子的行列位置。
	private int[] getNeighborPosition(int currentX, int currentY, int dir) {
		// An unknown direction leaves {-1,-1}, which fails the range check in getNeighborGrid.
		int position[] = { -1, -1 };
		switch (dir) {
			case 0: {
				position[0] = currentX;
				position[1] = currentY - 1;
				break;
			}
			case 2: {
				position[0] = currentX;
				position[1] = currentY + 1;
				break;
			}
			case 3: {
				position[0] = currentX - 1;
				position[1] = currentY;
				break;
			}
			case 1: {
				position[0] = currentX + 1;
				position[1] = currentY;
				break;
			}
		}
		return position;
	}

	// 得到上下左右的配对接口。
	private int getPairDirection(int dir) {
		int pairDir = 0;
		switch (dir) {
			case 0: {
				pairDir = 2;
				break;
			}
			case 2: {
				pairDir = 0;
				break;
			}
			case 3: {
				pairDir = 1;
				break;
			}
			case 1: {
				pairDir = 3;
				break;
			}
		}
		return pairDir;
	}

	public void addGrid(int x, int y, Grid grid) {
		grids.add(grid);
		grid.setCallbackHandler(callbackHandler);
		// The index is recorded before updateStatus runs, so any neighbour lookup it triggers
		// through the handler can already find this grid.
		int index = grids.size() - 1;
		indexs[x][y] = index;
		grid.updateStatus();
	}

	// 事件处理。
	public void handleTouchEvent(TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionUp()) {
			Grid activeGrid = null;
			// When several grids contain the point, the first one added wins.
			for (Grid grid : grids) {
				if (grid.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					activeGrid = grid;
					break;
				}
			}
			if (activeGrid == null) {
				return;
			}
			// Neighbour status is cleared before the quarter rotation and recomputed after it, so
			// neighbours reflect only the new orientation.
			activeGrid.clearNeighborStatus(); // 清除邻居状态。
			activeGrid.rotation(1);
			activeGrid.updateStatus();
			if (isSoundOn) {
				activeGrid.playSound();
			}
			gameSceneCallbackHandler.handleAction(new Action(ActionTypeEnum.GRID_CLICK));
		}
	}

	// 本关卡是否完成了？
	public boolean isLevelComplete() {
		// An empty board counts as complete.
		for (Grid grid : grids) {
			if (grid.isAllInterfaceConnected() == false) {
				return false;
			}
		}
		return true;
	}

	// 初始化游戏逻辑。
	public void initGameLogic(int rowNum, int colNum) {
		isSoundOn = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("is_sound_on", false);
		xNum = rowNum;
		yNum = colNum;
		// A new int[rowNum][colNum] is filled with zeros, which initIndexs() then resets to -1.
		indexs = new int[xNum][yNum];
		initIndexs();
		grids.clear();
	}

	public GameLogicCallbackHandler getCallbackHandler() {
		return callbackHandler;
	}

	public List<Grid> getGrids() {
		return grids;
	}

}
