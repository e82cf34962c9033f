package org.anddev.andengine.entity.particle.modifier;

/**
 * Stand-in: a particle would expire at this age.
 */
public class ExpireModifier implements IParticleModifier {
	private final float mLifeTime;

	public ExpireModifier(final float pLifeTime) {
		this.mLifeTime = pLifeTime;
	}
}
