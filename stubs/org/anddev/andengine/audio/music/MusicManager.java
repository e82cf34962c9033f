package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioManager;

/**
 * Stand-in for the engine's music manager: see BaseAudioManager.
 */
public class MusicManager extends BaseAudioManager<Music> {
}
