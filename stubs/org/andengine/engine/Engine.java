package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Engine. It draws nothing: its clock ticks on the main Looper about every
 * 1/60 s and updates the current scene, and touches on the view reach the scene in scene units.
 */
public class Engine {
	private static final String TAG = "Engine";
	private static final long TICK_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final SoundManager mSoundManager;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning = false;
	private long mLastTick;

	/**
	 * The clock is a Handler loop on the main Looper rather than AndEngine's own update thread, so
	 * scene updates share the main thread with the UI.
	 */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			if (mScene != null) {
				mScene.onUpdate((now - mLastTick) / 1000f);
			}
			mLastTick = now;
			mHandler.postDelayed(this, TICK_MILLIS);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public void setScene(Scene pScene) {
		Log.d(TAG, "setScene " + pScene.getClass().getSimpleName());
		mScene = pScene;
	}

	public ZoomCamera getCamera() {
		return mEngineOptions.getCamera();
	}

	/**
	 * View pixels become scene units through the camera's visible rectangle.
	 */
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		ZoomCamera camera = getCamera();
		float x = camera.getXMin() + pMotionEvent.getX() / pView.getWidth() * camera.getWidth();
		float y = camera.getYMin() + pMotionEvent.getY() / pView.getHeight() * camera.getHeight();
		if (mScene != null) {
			mScene.onSceneTouchEvent(new TouchEvent(x, y, pMotionEvent));
		}
		return true;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	/**
	 * Gives null when sound is not needed; AndEngine throws instead.
	 */
	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
