package org.anddev.andengine.audio;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the engine's sound or music: it opens its asset, so a missing one throws, then
 * keeps its state (playing, paused, stopped, released, looping) and how often it was played. It makes no
 * noise.
 */
public abstract class BaseAudioEntity {
	public enum State {
		PLAYING, PAUSED, STOPPED, RELEASED
	}

	private volatile State mState = State.STOPPED;
	private volatile boolean mLooping;
	private volatile int mPlayCount;

	protected BaseAudioEntity(final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
	}

	public synchronized void play() {
		this.mState = State.PLAYING;
		this.mPlayCount++;
	}

	public synchronized void pause() {
		if (this.mState == State.PLAYING) {
			this.mState = State.PAUSED;
		}
	}

	public void stop() {
		this.mState = State.STOPPED;
	}

	public void release() {
		this.mState = State.RELEASED;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public State getState() {
		return this.mState;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}
}
