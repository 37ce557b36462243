package com.zalvoza.grid;

/**
 * Enum contain all action type to differentiate the action in game
 *
 */
public enum ActionTypeEnum {
	/**
	 * Each value tags an Action so one CallbackHandler can dispatch them all.
	 */
	PLAY_BUTTON,
	HELP_BUTTON,
	MORE_GAME_BUTTON,
	SETTING_BUTTON,
	CALLBACK_FROM_DIFFICULTY_SCENE,
	CALLBACK_FROM_LEVEL_SCENE,
	NEXT_LEVEL,
	PLAY_AGAIN,
	GRID_CLICK,
	UPDATE_CAMERA,
	ON_LOGO_FINISH,
	ON_RESET_LEVEL_SUCCESS
}
