/*
 * Launches the game through the shared driver and checks the start: top bar and ad hidden, both
 * sounds loaded, and the logo scene held until the main menu replaces it.
 */
package com.zalvoza.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchLoadsResourcesAndShowsTheMainMenuTwoSecondsAfterTheLogo() {
		GameDriver game = new GameDriver();
		assertEquals(View.GONE, game.activity.findViewById(R.id.top_bar).getVisibility());
		assertEquals(View.GONE, game.activity.findViewById(R.id.ad_screen).getVisibility());
		ResourceManager resources = game.field(game.activity, "resourceManager");
		assertNotNull(resources.gridSound);
		assertNotNull(resources.winnerSound);
		assertEquals(LogoScene.class, game.scene().getClass());

		// With the driver's own 0.1 seconds, 3.2 seconds have passed and the logo still shows; by
		// 3.6 the menu has taken over.
		game.idle(1.3 + 1.8);
		assertEquals(LogoScene.class, game.scene().getClass());
		game.idle(0.4);
		assertEquals(MainMenuScene.class, game.scene().getClass());
	}
}
