package org.anddev.andengine.entity.particle.emitter;

/**
 * Stand-in for the engine's particle emitter: the point particles would start around.
 */
public abstract class BaseParticleEmitter {
	protected final float mCenterX;
	protected final float mCenterY;

	public BaseParticleEmitter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
