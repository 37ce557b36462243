package com.zalvoza.grid;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric, as Android's stand-in host, launches GameActivity as the launcher would,
 * lets the engine's clock run, and prints the scenes the game showed and layout main's views.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Engine")) {
			System.out.println("engine: " + item.msg);
		}
		int[] ids = { R.id.top_bar, R.id.difficulty_title, R.id.level_txt, R.id.game_screen, R.id.ad_screen };
		for (int id : ids) {
			View view = activity.findViewById(id);
			System.out.println("view " + activity.getResources().getResourceEntryName(id) + ": "
					+ view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? ", shown" : ", hidden")
					+ (view instanceof TextView ? ", text \"" + ((TextView) view).getText() + "\"" : ""));
		}
	}
}
