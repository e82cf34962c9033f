package com.veltatro.kidsmemorymatch.audio;

import android.content.Context;

import com.veltatro.kidsmemorymatch.audio.sound.SoundAsset;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.util.Debug;

/**
 * SoundManager adapter<br>
 * 
 * call init() once, then playSound(SoundAsset) anywhere in game<br>
 * 
 * call {@link #createMusic} to (re)create and start the current music<br>
 * 
 * call {@link #destroyMusic} to stop the current music
 * 
 */
public class SoundAdapter {
	/**
	 * Single instance used by all static methods. init must run before playSound or
	 * playMusic(String), which read it without a null check.
	 */
	private static SoundAdapter mSoundAdapter;
	private Context mContext;
	private Map<SoundAsset, Sound> mSoundAssetMap = new HashMap<SoundAsset, Sound>();
	private Engine mEngine;

	private String mMusicName;
	private Music mMusic;
	private boolean isDestroyed = false;

	private SoundAdapter(Context context, Engine engine) {
		mContext = context;
		mEngine = engine;
	}

	public static void init(Context context, Engine engine) {
		mSoundAdapter = new SoundAdapter(context, engine);
		mSoundAdapter.init();
	}

	private void init() {
		// An asset that fails to load is logged and left out of the map, so it has no Sound.
		for (SoundAsset sound : SoundAsset.values()) {
			try {
				mSoundAssetMap.put(sound, SoundFactory.createSoundFromAsset(
						mEngine.getSoundManager(), mContext, sound.getValue()));
			} catch (final IOException e) {
				Debug.e(e);
			}
		}
	}

	public static void playSound(SoundAsset pSound) {
		// Sound effects follow the same music option as the background music.
		if (Options.getMusic(mSoundAdapter.mContext))
			mSoundAdapter.mSoundAssetMap.get(pSound).play();
	}

	/****************************************************************
	 * MUSIC METHODS
	 ****************************************************************/

	public static void createMusic() {
		if (mSoundAdapter == null)
			return;
		if (!Options.getMusic(mSoundAdapter.mContext))
			return;
		try {
			// Skips stopping music that destroyMusic has already stopped.
			if (mSoundAdapter.mMusic != null && !mSoundAdapter.isDestroyed) {
				mSoundAdapter.mMusic.stop();
			}
			final Music previousMusic = mSoundAdapter.mMusic;
			MusicManager musicManager = mSoundAdapter.mEngine.getMusicManager();
			// Plays the asset named by the last playMusic(String) call.
			mSoundAdapter.mMusic = MusicFactory.createMusicFromAsset(
					musicManager,
					mSoundAdapter.mContext, mSoundAdapter.mMusicName);
			// The stopped music it replaces is let go.
			if (previousMusic != null) {
				previousMusic.release();
			}

			mSoundAdapter.mMusic.setLooping(true);
			mSoundAdapter.mMusic.play();
			// Cleared only after play succeeds. On IOException the old, stopped Music and its flag
			// stay as they were.
			mSoundAdapter.isDestroyed = false;
		} catch (IOException e) {
			Debug.e(e);
		}

	}

	public static void destroyMusic() {
		if (mSoundAdapter == null)
			return;
		if (mSoundAdapter.mMusic != null) {
			mSoundAdapter.mMusic.stop();
			// Marks the music as needing recreation. The flag is set only when there was music to
			// stop.
			mSoundAdapter.isDestroyed = true;
		}

	}

	/**
	 * Set isMusic on = true and call this method if you want to play current
	 * music asset again after turn volume off
	 */
	public static void playMusic() {
		if (mSoundAdapter == null)
			return;
		if (Options.getMusic(mSoundAdapter.mContext)) {
			// Music that was paused resumes. Music that was destroyed or never created is rebuilt
			// from mMusicName.
			if (mSoundAdapter.mMusic != null && !mSoundAdapter.isDestroyed) {
				mSoundAdapter.mMusic.play();
			} else {
				createMusic();
			}
		} else if (mSoundAdapter.mMusic != null) {
			// Paused rather than stopped, so turning the option back on resumes it.
			mSoundAdapter.mMusic.pause();
		}

	}

	/**
	 * Call this method to change {@link Music} asset
	 */
	public static void playMusic(String assetMusic) {
		// The name is kept so restoreMusic can rebuild the same track later.
		mSoundAdapter.mMusicName = assetMusic;
		createMusic();
	}

	/**
	 * Call this method to restore current music (if exists & isMusic on = true)
	 */
	public static void restoreMusic() {
		if (mSoundAdapter == null)
			return;
		// Nothing is restored until some track has been chosen with playMusic(String).
		if (mSoundAdapter.mMusicName != null
				&& Options.getMusic(mSoundAdapter.mContext)) {
			playMusic(mSoundAdapter.mMusicName);
		}
	}
}
