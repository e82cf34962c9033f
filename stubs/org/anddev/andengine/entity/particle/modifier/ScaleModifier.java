package org.anddev.andengine.entity.particle.modifier;

/**
 * Stand-in: a particle's scale would go from one amount to another between two ages.
 */
public class ScaleModifier extends BaseSingleValueSpanModifier {
	public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) {
		super(pFromScale, pToScale, pFromTime, pToTime);
	}
}
