/*
 * Maps a level number to a grid size, returned as a new two-element array. The four getters work
 * in bands of five levels, and each band adds one cell to one dimension. A level of zero or below
 * falls into the first band. A level past a getter's last band returns {0, 0}.
 */
package com.zalvoza.grid;

public class LevelConstants {
	/**
	 * Level counts per difficulty index; LevelScene reads this by difficulty value to lay out
	 * buttons five per row.
	 */
	public static final int [] totalLevel = { 25, 25, 20, 20 };
	
	public static int[] getBeginnerSize(int level){
		int [] size = new int[2];
		// For example, level 7 skips this band and matches the next, giving {4, 5}.
		if(level <= 5){
			size[0] = 4;
			size[1] = 4;
		} else if(level <= 10){
			size[0] = 4;
			size[1] = 5;
		} else if(level <= 15){
			size[0] = 5;
			size[1] = 5;
		} else if(level <= 20){
			size[0] = 5;
			size[1] = 6;
		} else if(level <= 25){
			size[0] = 6;
			size[1] = 6;
		}
		return size;
	}
	public static int[] getEasySize(int level){
		int [] size = new int[2];
		if(level <= 5){
			size[0] = 6;
			size[1] = 7;
		} else if(level <= 10){
			size[0] = 7;
			size[1] = 7;
		} else if(level <= 15){
			size[0] = 7;
			size[1] = 8;
		} else if(level <= 20){
			size[0] = 8;
			size[1] = 8;
		} else if(level <= 25){
			size[0] = 8;
			size[1] = 9;
		}
		return size;
	}
	public static int[] getMediumSize(int level){
		int [] size = new int[2];
		if(level <= 5){
			size[0] = 9;
			size[1] = 9;
		} else if(level <= 10){
			size[0] = 9;
			size[1] = 10;
		} else if(level <= 15){
			size[0] = 10;
			size[1] = 10;
		} else if(level <= 20){
			size[0] = 10;
			size[1] = 11;
		} 
		return size;
	}
	public static int[] getHardSize(int level){
		int [] size = new int[2];
		if(level <= 5){
			size[0] = 11;
			size[1] = 11;
		} else if(level <= 10){
			size[0] = 11;
			size[1] = 12;
		} else if(level <= 15){
			size[0] = 12;
			size[1] = 12;
		} else if(level <= 20){
			size[0] = 12;
			size[1] = 13;
		} 
		return size;
	}
	
}
