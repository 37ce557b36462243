package com.zalvoza.grid;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the game as a player does: GameActivity launched by Robolectric, time passing on the
 * engine's clock, touches on the engine's view at scene positions, and the Back key.
 */
class GameDriver {
	final GameActivity activity;
	final Engine engine;
	final View view;

	GameDriver() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		engine = ReflectionHelpers.getField(activity, "mEngine");
		view = ((ViewGroup) activity.findViewById(R.id.game_screen)).getChildAt(0);
		idle(0.1);
	}

	/** Launches the game and waits for the logo to hand over to the main menu. */
	static GameDriver atMainMenu() {
		GameDriver game = new GameDriver();
		game.idle(4);
		return game;
	}

	void idle(double seconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	Scene scene() {
		return engine.getScene();
	}

	<T> T field(Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}

	void tap(Sprite sprite) {
		tap(sprite.getSceneX() + sprite.getWidth() / 2, sprite.getSceneY() + sprite.getHeight() / 2);
	}

	void tap(float sceneX, float sceneY) {
		touch(MotionEvent.ACTION_DOWN, sceneX, sceneY);
		touch(MotionEvent.ACTION_UP, sceneX, sceneY);
		idle(0.05);
	}

	/** Presses at a scene position and drags by view pixels in a few moves. */
	void drag(float sceneX, float sceneY, float pixelsX, float pixelsY) {
		float[] start = toView(sceneX, sceneY);
		send(MotionEvent.ACTION_DOWN, start[0], start[1]);
		for (int i = 1; i <= 4; i++) {
			send(MotionEvent.ACTION_MOVE, start[0] + pixelsX * i / 4, start[1] + pixelsY * i / 4);
		}
		send(MotionEvent.ACTION_UP, start[0] + pixelsX, start[1] + pixelsY);
		idle(0.05);
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0.05);
	}

	void touch(int action, float sceneX, float sceneY) {
		float[] point = toView(sceneX, sceneY);
		send(action, point[0], point[1]);
	}

	void send(int action, float viewX, float viewY) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, viewX, viewY, 0));
	}

	float[] toView(float sceneX, float sceneY) {
		ZoomCamera camera = engine.getCamera();
		return new float[] { (sceneX - camera.getXMin()) / camera.getWidth() * view.getWidth(),
				(sceneY - camera.getYMin()) / camera.getHeight() * view.getHeight() };
	}
}
