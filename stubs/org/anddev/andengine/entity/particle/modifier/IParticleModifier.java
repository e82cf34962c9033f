package org.anddev.andengine.entity.particle.modifier;

/**
 * Stand-in for the engine's particle modifier: how a particle would change over its life.
 */
public interface IParticleModifier {
}
