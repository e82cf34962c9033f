package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the engine's music factory: makes a Music from an asset under the base path and
 * hands it to the manager. A missing asset throws IOException.
 */
public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final Music music = new Music(pContext, sAssetBasePath + pAssetPath);
		pMusicManager.add(music);
		return music;
	}
}
