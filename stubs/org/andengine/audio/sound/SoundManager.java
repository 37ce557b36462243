package org.andengine.audio.sound;

import android.media.SoundPool;

/**
 * Stand-in for AndEngine's SoundManager: the SoundPool its sounds are loaded into.
 */
public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5).build();

	public SoundPool getSoundPool() {
		return mSoundPool;
	}
}
