package org.anddev.andengine.entity.particle.emitter;

/**
 * Stand-in for the engine's circle emitter: particles would start on this circle's outline.
 */
public class CircleOutlineParticleEmitter extends BaseParticleEmitter {
	private final float mRadius;

	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		super(pCenterX, pCenterY);
		this.mRadius = pRadius;
	}
}
