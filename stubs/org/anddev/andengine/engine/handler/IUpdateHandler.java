package org.anddev.andengine.engine.handler;

/**
 * Stand-in for the engine's update handler: called on every update with the seconds elapsed.
 */
public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
