package org.anddev.andengine.audio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the engine's audio manager: keeps the sounds or music made for it, in order.
 */
public abstract class BaseAudioManager<T extends BaseAudioEntity> {
	private final List<T> mAudioEntities = new CopyOnWriteArrayList<T>();

	public void add(final T pAudioEntity) {
		this.mAudioEntities.add(pAudioEntity);
	}

	public List<T> getAudioEntities() {
		return this.mAudioEntities;
	}
}
