package org.anddev.andengine.entity.particle.initializer;

/**
 * Stand-in for the engine's particle initializer: settings a particle would start with.
 */
public interface IParticleInitializer {
}
