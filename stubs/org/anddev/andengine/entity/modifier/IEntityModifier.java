package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Stand-in for the engine's entity modifier: changes its entity over update time.
 */
public interface IEntityModifier {
	/**
	 * @return true once the modifier has finished, when the entity drops it.
	 */
	public boolean onUpdate(final float pSecondsElapsed, final IEntity pEntity);

	public void reset();
}
