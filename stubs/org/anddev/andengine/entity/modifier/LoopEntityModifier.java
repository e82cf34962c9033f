package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.LoopModifier;

/**
 * Stand-in for the engine's loop modifier: runs the wrapped modifier the given number of times,
 * telling its listener as each loop starts and finishes.
 */
public class LoopEntityModifier extends LoopModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier mEntityModifier;
	private boolean mLoopStarted;

	public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount) {
		super(pLoopCount);
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		// A loop count of -1 makes this finish on its first update, whereas the engine treats -1
		// as looping forever.
		if (this.mLoop < this.mLoopCount) {
			if (!this.mLoopStarted) {
				this.mLoopStarted = true;
				if (this.mLoopModifierListener != null) {
					this.mLoopModifierListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
				}
			}
			if (this.mEntityModifier.onUpdate(pSecondsElapsed, pEntity)) {
				this.mLoopStarted = false;
				this.mEntityModifier.reset();
				final int loop = this.mLoop++;
				if (this.mLoopModifierListener != null) {
					this.mLoopModifierListener.onLoopFinished(this, loop, this.mLoopCount);
				}
			}
		}
		return this.mLoop >= this.mLoopCount;
	}

	@Override
	public void reset() {
		this.mLoop = 0;
		this.mLoopStarted = false;
		this.mEntityModifier.reset();
	}
}
