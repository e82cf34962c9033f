package org.anddev.andengine.entity;

/**
 * Stand-in for the engine's entity type, as entity modifiers see it.
 */
public interface IEntity {
	public void setRotation(final float pRotation);
}
