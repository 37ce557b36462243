/*
 * Follows the more-games screen from the menu tap to the market link and its web fallback, and
 * checks that the game-scene banner and the analytics follow the game's scenes and the activity
 * lifecycle, by reading the log entries the game writes under its tags.
 */
package com.zalvoza.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesAndAdTest {
	/**
	 * Returns the newest log message under a tag; the list must not be empty.
	 */
	private static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void moreGamesOpensTheMarketAndFallsBackToTheStorePage() throws Exception {
		GameDriver game = GameDriver.atMainMenu();
		game.tap((Sprite) game.field(game.scene(), "moreButton"));
		// The menu tap only records an intent; the more-games activity is then built from it by
		// hand.
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		MoregameActivity more = Robolectric.buildActivity(MoregameActivity.class, intent).setup().get();
		WebView webView = more.findViewById(R.id.webview);
		assertEquals("file:///android_asset/moregame.html", shadowOf(webView).getLastLoadedUrl());
		// The bundled page calls toMarket with the game's own package name.
		assertTrue(new String(more.getAssets().open("moregame.html").readAllBytes())
				.contains("moregame.toMarket('com.zalvoza.grid')"));
		// Reporting full progress hides the bar, since MoregameActivity shows it only below 100.
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.GONE, more.findViewById(R.id.page_progress).getVisibility());

		MoregameInterface page = (MoregameInterface) shadowOf(webView).getJavascriptInterface("moregame");
		page.toMarket("com.zalvoza.grid");
		assertEquals("market://details?id=com.zalvoza.grid", shadowOf(more).getNextStartedActivity().getDataString());
		assertEquals("event toMarket, onClick, click on more game, 10", lastLog("Tracker"));

		// From here Robolectric throws when no activity matches a started intent, so the market
		// link fails.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		page.toMarket("com.zalvoza.grid");
		assertTrue(lastLog("Tracker").startsWith("exception "));
		// The failure takes the handleException path; this call runs on the main thread, so
		// runOnUiThread loads the store page at once.
		assertEquals("https://play.google.com/store/apps/details?id=com.zalvoza.grid", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void theBannerShowsAndLoadsInTheGameSceneOnlyWhileAnalyticsFollowsTheActivity() {
		GameDriver game = GameDriver.atMainMenu();
		assertEquals("activityStart GameActivity", lastLog("EasyTracker"));
		View ad = game.activity.findViewById(R.id.ad_screen);
		game.openLevel(DifficultyEnum.BEGINNER, 2);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertTrue(lastLog("AdView").startsWith("loadAd "));
		game.back();
		assertEquals(View.GONE, ad.getVisibility());
		assertTrue(lastLog("AdView").startsWith("stopLoading "));
		// Pausing and stopping the activity must log the analytics stop.
		game.controller.pause().stop();
		assertEquals("activityStop GameActivity", lastLog("EasyTracker"));
	}
}
