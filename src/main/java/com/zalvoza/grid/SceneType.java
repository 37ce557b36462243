/*
 * Seven scene identifiers, from the logo screen to the settings screen.
 */
package com.zalvoza.grid;

public enum SceneType {
	LOGO_SCENE,
	MAIN_MENU_SCENE,
	DIFFICULTY_SCENE,
	LEVEL_SCENE,
	GAME_SCENE,
	HELP_SCENE,
	SETTING_SCENE
}
