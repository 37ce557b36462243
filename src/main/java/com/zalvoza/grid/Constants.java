/*
 * Shared string keys for level, difficulty, per-difficulty progress and sound settings, plus
 * layout sizes in pixels.
 */
package com.zalvoza.grid;

public class Constants {
	public final static String LEVEL = "level";
	public final static String UNLOCK_LEVEL = "unlock_level";
	public final static String DIFFICULTY = "difficulty";
	public final static String BEGINNER_FINISH_LEVELS = "beginner_finish_levels";
	public final static String EASY_FINISH_LEVELS = "easy_finish_levels";
	public final static String MEDIUM_FINISH_LEVELS = "medium_finish_levels";
	public final static String HARD_FINISH_LEVELS = "hard_finish_levels";
	public final static String SETTING = "setting";
	public final static String IS_SOUND_ON="is_sound_on";
	public final static String IS_MUSIC_ON="is_music_on";
	public static final String SOUND_ENABLE = "soundEnable";

	/**
	 * Pixel sizes for layout; HEADER_GAP is the top offset of the title in DifficultyScene.
	 */
	public final static int AD_HEIGHT = 80;
	public final static int TOP_BAR_HEIGHT =64;
	public final static int HEADER_GAP = 40;
}
