package org.andengine.engine.options;

/**
 * Stand-in for AndEngine's AudioOptions: whether the engine gets a SoundManager.
 */
public class AudioOptions {
	private boolean mNeedsSound = false;

	public void setNeedsSound(boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
	}

	public boolean needsSound() {
		return mNeedsSound;
	}
}
