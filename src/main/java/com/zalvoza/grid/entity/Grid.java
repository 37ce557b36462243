/*
 * A rotatable grid piece whose type fixes which sides (0 up, 1 right, 2 down, 3 left) carry an
 * interface, and whose direction counts clockwise quarter turns from that pattern. initGrid or
 * resetGrid rebuilds the rotated side array and tile; rotation adds turns. updateStatus asks the
 * GameLogic callback handler about each side's neighbour to fill the per-side status that
 * isAllInterfaceConnected reads, so the handler must be set before updateStatus,
 * clearNeighborStatus or resetGrid.
 */
package com.zalvoza.grid.entity;

import com.zalvoza.grid.GameLogic;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * 基本电网Entity。用TileSprite来实现。所有TileIndex都从上顺时针排序。
 */
public class Grid extends TiledSprite {
	/**
	 * 电网分类
	 */
	public static final int ONE_TYPE = 1;
	public static final int TWO_TYPE = 2;
	public static final int THREE_TYPE = 3;	
	public static final int FOUR_TYPE = 4;
	public static final int FIVE_TYPE = 5;
	private static final int MAX_DIRECTION_NUMBER = 4;
	
	/**
	 * 每种电网的Interface方向数组，顺时针排序，0表示上，1：右，2：下，3：左。1表示存在Interface，0表示不存在。
	 */
	private static final int[] ONE_TYPE_DIRECTION = {1, 1, 0, 0};
	private static final int[] TWO_TYPE_DIRECTION = {1, 1, 0, 1};
	private static final int[] THREE_TYPE_DIRECTION = {1, 0, 0, 0};
	private static final int[] FOUR_TYPE_DIRECTION = {0, 1, 0, 1};
	private static final int[] FIVE_TYPE_DIRECTION = {1, 1, 1, 1};

	private int x, y;
	private int[] directionArray = new int[MAX_DIRECTION_NUMBER];
	/**
	 * 1 marks an interface with no neighbouring interface found; 0 marks connected or no
	 * interface.
	 */
	private int[] status = new int[MAX_DIRECTION_NUMBER];
	private int direction = 0;
	private GameLogic.GameLogicCallbackHandler callbackHandler = null;
	private Sound gridSound = null;

	public Grid(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager, int type) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				vertexBufferObjectManager);
		this.type = type;
	}

	public void initGrid(int x, int y, float pX, float pY,
			int direction) {
		this.x = x;
		this.y = y;
		this.direction = direction;
		setPosition(pX, pY);
		setDirectionArray();
		// Status is only reset to the side pattern here, so each interface starts unconnected
		// until updateStatus runs.
		initDirectionArrayAndTexture();
		resetAllStatus();
	}
	
	public void resetGrid(int direction) {
		this.direction = direction;
		// Copying the base pattern first keeps earlier rotations from adding up.
		setDirectionArray();
		initDirectionArrayAndTexture();
		updateStatus();
	}
	
	private void setDirectionArray() {
		switch (type) {
		case ONE_TYPE:
			copyDirection(ONE_TYPE_DIRECTION);
			break;
		case TWO_TYPE:
			copyDirection(TWO_TYPE_DIRECTION);
			break;
		case THREE_TYPE:
			copyDirection(THREE_TYPE_DIRECTION);
			break;
		case FOUR_TYPE:
			copyDirection(FOUR_TYPE_DIRECTION);
			break;
		case FIVE_TYPE:
			copyDirection(FIVE_TYPE_DIRECTION);
			break;
		}
	}
	
	private void initDirectionArrayAndTexture() {
		for(int i = 0; i < direction; i++) {
			directionArrayRotation90();
		}
		changeTexture();
	}
	
	private void changeTexture() {
		switch (type) {
		case ONE_TYPE:
			set123TypeTileIndex(direction);
			break;
		case TWO_TYPE:
			set123TypeTileIndex(direction);
			break;
		case THREE_TYPE:
			set123TypeTileIndex(direction);
			break;
		case FOUR_TYPE:
			set4TypeTileIndex(direction);
			break;
		case FIVE_TYPE:
			setCurrentTileIndex(0);
			break;
		}
	}

	private void copyDirection(int[] dir) {
		for(int i = 0; i < directionArray.length; i++){
			directionArray[i] = dir[i];
		}
	}
	
	/**
	 * @param rotate	1: rotate 90 degree, 2: rotate 180 degree, 3: rotate 270 degree
	 */
	public void rotation(int rotate) {
		for (int i = 0; i < rotate; i++) {
			directionArrayRotation90();
		}

		// The pattern keeps every turn while direction wraps: direction 3 rotated by 2 becomes 1.
		direction = (direction + rotate) % MAX_DIRECTION_NUMBER;
		changeTexture();
	}

	public void updateStatus() {
		// Every interface starts unconnected again before the neighbours are asked, so a side with
		// no neighbouring interface stays at 1.
		resetAllStatus();
		for (int i = 0; i < MAX_DIRECTION_NUMBER; i++) {
			if (directionArray[i] == 1) {
				boolean neighborHasInterface = callbackHandler
						.isNeighborHasInterface(x, y, i);
				if (neighborHasInterface) {
					// Marks this side connected and asks the handler to set the neighbour's status
					// for this direction to 0.
					updateStatus(i, 0);
					callbackHandler.updateNeighborStatus(x, y, i, 0);
				} else {
					updateStatus(i, 1);
				}
			}
		}
	}
	
	/**
	 * Asks the handler to set to 1 the neighbour status across each interface whose neighbour has
	 * one; this piece's own status is left as is.
	 */
	public void clearNeighborStatus(){
		for (int i = 0; i < MAX_DIRECTION_NUMBER; i++) {
			if (directionArray[i] == 1) {
				boolean neighborHasInterface = callbackHandler
						.isNeighborHasInterface(x, y, i);
				if (neighborHasInterface) {
					callbackHandler.updateNeighborStatus(x, y, i, 1);
				} 
			}
		}
	}

	private void set123TypeTileIndex(int rotate) {

		switch (rotate) {
		case 0:
			setCurrentTileIndex(0);
			break;
		case 1:
			setCurrentTileIndex(1);
			break;
		case 2:
			setCurrentTileIndex(2);
			break;
		case 3:
			setCurrentTileIndex(3);
			break;
		}
	}
	
	/**
	 * The straight piece looks the same after half a turn, so directions 2 and 3 reuse tiles 0 and
	 * 1.
	 */
	private void set4TypeTileIndex(int rotate) {

		switch (rotate) {
		case 0:
			setCurrentTileIndex(0);
			break;
		case 1:
			setCurrentTileIndex(1);
			break;
		case 2:
			setCurrentTileIndex(0);
			break;
		case 3:
			setCurrentTileIndex(1);
			break;
		}
	}
	
	/**
	 * Shifts each entry one place toward the end, the last wrapping to the front, a quarter turn
	 * clockwise: {1,1,0,0} becomes {0,1,1,0}.
	 */
	private void directionArrayRotation90() {
		int tmp = directionArray[MAX_DIRECTION_NUMBER -1];
		for (int i = MAX_DIRECTION_NUMBER - 2; i >= 0; i--) {
			directionArray[i + 1] = directionArray[i];
		}
		directionArray[0] = tmp;
	}

	public boolean hasInterface(int dir) {
		return directionArray[dir] == 1;
	}

	public void updateStatus(int dir, int value) {
		status[dir] = value;
	}
	
	/**
	 * True when no side is still 1; a piece with no interfaces counts as connected.
	 */
	public boolean isAllInterfaceConnected() {
		boolean allConnected = true;
		for (int i = 0; i < status.length; i++) {
			if (status[i] == 1) {
				allConnected = false;
				break;
			}
		}
		
		return allConnected;
	}
	
	public void resetAllStatus() {
		for (int i = 0; i < status.length; i++) {
			status[i] = directionArray[i];
		}
	}

	public GameLogic.GameLogicCallbackHandler getCallbackHandler() {
		return callbackHandler;
	}
	public void setCallbackHandler(GameLogic.GameLogicCallbackHandler callbackHandler) {
		this.callbackHandler = callbackHandler;
	}
	public Sound getGridSound() {
		return gridSound;
	}
	public void setGridSound(Sound gridSound) {
		this.gridSound = gridSound;
	}
	
	public void playSound(){
		// Plays at 0.66 times the normal rate; setGridSound must have been called first.
		gridSound.setRate(0.66f);
		gridSound.play();
	}

	public int getType() {
		return type;
	}
	
	/**
	 * Set only in the constructor; an unknown value leaves the pattern all zero and the tile
	 * unchanged.
	 */
	private int type;
}
