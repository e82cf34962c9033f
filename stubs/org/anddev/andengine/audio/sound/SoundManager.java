package org.anddev.andengine.audio.sound;

import org.anddev.andengine.audio.BaseAudioManager;

/**
 * Stand-in for the engine's sound manager: see BaseAudioManager.
 */
public class SoundManager extends BaseAudioManager<Sound> {
}
