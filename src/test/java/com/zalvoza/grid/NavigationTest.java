/*
 * Walks the menus as a player does: each main menu button, the level list for each difficulty with
 * its finished levels marked, the help screen, and the Back key stepping out to the main menu and
 * then asking before exit.
 */
package com.zalvoza.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.zalvoza.grid.entity.LevelButton;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	@Test
	public void mainMenuButtonsOpenTheirScenesAndMoreGames() {
		GameDriver game = GameDriver.atMainMenu();
		game.tap((Sprite) game.field(game.scene(), "playButton"));
		assertEquals(DifficultyScene.class, game.scene().getClass());
		// Back returns to the main menu, so the next button is read from that scene.
		game.back();
		game.tap((Sprite) game.field(game.scene(), "helpButton"));
		assertEquals(HelpScene.class, game.scene().getClass());
		game.back();
		game.tap((Sprite) game.field(game.scene(), "settingButton"));
		assertEquals(SettingScene.class, game.scene().getClass());
		game.back();
		game.tap((Sprite) game.field(game.scene(), "moreButton"));
		// More games leaves the scene as it is and starts MoregameActivity.
		assertEquals(MoregameActivity.class.getName(),
				shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachDifficultyShowsItsLevelsWithTheFinishedOnes() {
		// Levels are stored 1-based and separated by ";": "1;3" marks beginner levels 1 and 3, and
		// "20" marks hard level 20.
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
				.putString("beginner_finish_levels", "1;3").putString("hard_finish_levels", "20").commit();
		GameDriver game = GameDriver.atMainMenu();
		game.tap((Sprite) game.field(game.scene(), "playButton"));
		// Level counts indexed by each difficulty's value: 25, 25, 20, 20.
		int[] counts = { 25, 25, 20, 20 };
		for (DifficultyEnum difficulty : DifficultyEnum.values()) {
			game.tap((Sprite) game.scene().getChildByIndex(1).getChildByIndex(difficulty.getValue()));
			assertEquals(LevelScene.class, game.scene().getClass());
			// The title's tile index equals the difficulty's value, and the text view shows its
			// enum name.
			assertEquals(difficulty.getValue(), ((TiledSprite) game.field(game.scene(), "levelTitle")).getCurrentTileIndex());
			assertEquals(difficulty.name(), ((TextView) game.activity.findViewById(R.id.difficulty_title)).getText());
			Entity buttons = game.scene().getChildByIndex(1);
			assertEquals(counts[difficulty.getValue()], buttons.getChildCount());
			for (int i = 0; i < buttons.getChildCount(); i++) {
				// Beginner buttons 0 and 2 and hard button 19 are finished and show tile 0; all
				// others show tile 2.
				boolean finished = difficulty == DifficultyEnum.BEGINNER && (i == 0 || i == 2)
						|| difficulty == DifficultyEnum.HARD && i == 19;
				assertEquals(finished ? 0 : 2, ((LevelButton) buttons.getChildByIndex(i)).getCurrentTileIndex());
			}
			// Back returns to the difficulty list for the next pass of the loop.
			game.back();
		}
	}

	@Test
	public void helpShowsTheHelpImageOverTheBackground() {
		GameDriver game = GameDriver.atMainMenu();
		game.tap((Sprite) game.field(game.scene(), "helpButton"));
		Entity layer = game.scene().getChildByIndex(0);
		// The help layer holds the background and the help image.
		assertEquals(2, layer.getChildCount());
		ResourceManager resources = game.field(game.activity, "resourceManager");
		// The help image is 480 wide and as tall as its texture region.
		assertEquals(480, ((Sprite) layer.getChildByIndex(1)).getWidth(), 0);
		assertEquals(resources.mHelpTextureRegion.getHeight(), ((Sprite) layer.getChildByIndex(1)).getHeight(), 0);
	}

	@Test
	public void backStepsOutToTheMainMenuThenAsksBeforeExiting() {
		GameDriver game = GameDriver.atMainMenu();
		game.openLevel(DifficultyEnum.EASY, 2);
		game.back();
		assertEquals(LevelScene.class, game.scene().getClass());
		game.back();
		assertEquals(DifficultyScene.class, game.scene().getClass());
		game.back();
		assertEquals(MainMenuScene.class, game.scene().getClass());
		game.tap((Sprite) game.field(game.scene(), "settingButton"));
		// Back from settings lands on the main menu, not on an exit dialog.
		game.back();
		assertEquals(MainMenuScene.class, game.scene().getClass());

		game.back();
		// A further Back at the main menu opens the exit dialog.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Exit", shadowOf(dialog).getTitle());
		assertEquals("Do you want to exit the game?", shadowOf(dialog).getMessage());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		// Pressing the negative button closes the dialog and the game stays on the main menu.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		game.idle(0.05);
		assertFalse(dialog.isShowing());
		assertEquals(MainMenuScene.class, game.scene().getClass());
	}
}
