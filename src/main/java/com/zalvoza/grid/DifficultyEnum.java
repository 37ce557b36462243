/*
 * Four difficulties, each carrying a fixed integer from 0 to 3.
 */
package com.zalvoza.grid;

public enum DifficultyEnum {
	BEGINNER(0),EASY(1),MEDIUM(2),HARD(3);
	
	private int value ;
	private DifficultyEnum(int value){
		this.value = value;
	}
	public int getValue(){
		return value;
	}
	
}
