/*
 * Drives the game through GameDriver under Robolectric and checks the settings screen against the
 * private "setting" preferences. The first test toggles the sound button, reading its tile index
 * and the saved is_sound_on flag, and counts Sound log lines after a grid tap to see whether a
 * sound played. The second seeds the four finished-level lists, taps a control on the settings
 * screen, and checks that each list is saved empty, that a toast confirms it and that the level
 * buttons then show tile 2.
 */
package com.zalvoza.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvoza.grid.entity.LevelButton;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	private final SharedPreferences setting = RuntimeEnvironment.getApplication()
			.getSharedPreferences("setting", Context.MODE_PRIVATE);

	@Test
	public void theSoundButtonSavesItsStateAndTheGridSoundFollowsIt() {
		GameDriver game = GameDriver.atMainMenu();
		game.tap((Sprite) game.field(game.scene(), "settingButton"));
		TiledSprite sound = game.field(game.scene(), "soundButton");
		assertEquals(1, sound.getCurrentTileIndex());
		game.tap(sound);
		assertEquals(0, sound.getCurrentTileIndex());
		// The default is false, so only a written true passes.
		assertTrue(setting.getBoolean("is_sound_on", false));
		game.back();
		game.tap((Sprite) game.field(game.scene(), "settingButton"));
		assertEquals(0, sound.getCurrentTileIndex());
		game.back();

		game.openLevel(DifficultyEnum.BEGINNER, 1);
		game.tap(game.grids().get(0));
		assertEquals(1, ShadowLog.getLogsForTag("Sound").size());
		game.back();
		game.back();
		game.back();
		game.tap((Sprite) game.field(game.scene(), "settingButton"));
		game.tap(sound);
		// The default is true here, so only a written false passes.
		assertEquals(false, setting.getBoolean("is_sound_on", true));
		game.back();
		game.openLevel(DifficultyEnum.BEGINNER, 1);
		game.tap(game.grids().get(0));
		// ShadowLog keeps the earlier line, so a count still at 1 means that this tap, made with
		// sound off, played nothing.
		assertEquals(1, ShadowLog.getLogsForTag("Sound").size());
	}

	@Test
	public void resetEmptiesEveryFinishedListAndSaysSo() {
		// Seeds a non-empty list for each difficulty so that the reset has something to empty.
		setting.edit().putString("beginner_finish_levels", "1;2").putString("easy_finish_levels", "3")
				.putString("medium_finish_levels", "4").putString("hard_finish_levels", "5").commit();
		GameDriver game = GameDriver.atMainMenu();
		game.tap((Sprite) game.field(game.scene(), "settingButton"));
		// The control is found by position, as the second child of the scene's second child, so
		// reordering that screen's children changes what is tapped.
		game.tap((Sprite) game.scene().getChildByIndex(1).getChildByIndex(1));
		for (String key : new String[] { "beginner", "easy", "medium", "hard" }) {
			// With null as the default, an empty string shows that each key was written empty
			// rather than removed.
			assertEquals("", setting.getString(key + "_finish_levels", null));
		}
		assertEquals("All finished levels have been reset.", ShadowToast.getTextOfLatestToast());

		game.back();
		game.tap((Sprite) game.field(game.scene(), "playButton"));
		game.tap((Sprite) game.scene().getChildByIndex(1).getChildByIndex(0));
		Entity buttons = game.scene().getChildByIndex(1);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			// Some levels were seeded as finished, yet every button here is expected at the same
			// tile after the reset.
			assertEquals(2, ((LevelButton) buttons.getChildByIndex(i)).getCurrentTileIndex());
		}
	}
}
