package org.andengine.audio.sound;

import android.util.Log;

/**
 * Stand-in for AndEngine's Sound: plays its sound in the SoundPool at the rate set, and logs it.
 */
public class Sound {
	private static final String TAG = "Sound";
	private final SoundManager mSoundManager;
	private final int mSoundID;
	private final String mName;
	private float mRate = 1;

	Sound(SoundManager pSoundManager, int pSoundID, String pName) {
		mSoundManager = pSoundManager;
		mSoundID = pSoundID;
		mName = pName;
	}

	public void setRate(float pRate) {
		mRate = pRate;
	}

	public void play() {
		mSoundManager.getSoundPool().play(mSoundID, 1, 1, 1, 0, mRate);
		Log.d(TAG, "play " + mName + " at rate " + mRate);
	}
}
