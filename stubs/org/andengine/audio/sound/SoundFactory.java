package org.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

/**
 * Stand-in for AndEngine's SoundFactory: loads a sound asset into the SoundManager's SoundPool.
 */
public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		// Any path is kept as given; AndEngine rejects a non-empty path that does not end in a
		// slash.
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath)
			throws IOException {
		AssetFileDescriptor assetFileDescriptor = pContext.getAssets().openFd(sAssetBasePath + pAssetPath);
		int soundID = pSoundManager.getSoundPool().load(assetFileDescriptor, 1);
		assetFileDescriptor.close();
		return new Sound(pSoundManager, soundID, sAssetBasePath + pAssetPath);
	}
}
