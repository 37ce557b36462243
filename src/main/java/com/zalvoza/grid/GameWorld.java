/*
 * Shared sizes for the world: a fixed 480×800 game size, with screen and camera sizes that start
 * equal to it but can be changed.
 */
package com.zalvoza.grid;

public class GameWorld {
	public static final int GAME_HEIGHT = 800;
	public static final int GAME_WIDTH = 480;
	public static int SCREEN_WIDTH = GAME_WIDTH;
	public static int SCREEN_HEIGHT = GAME_HEIGHT;
	public static int CAMERA_WIDTH = GAME_WIDTH;
	public static int CAMERA_HEIGHT = GAME_HEIGHT;
	
	public static long soundTime = 0;
}
