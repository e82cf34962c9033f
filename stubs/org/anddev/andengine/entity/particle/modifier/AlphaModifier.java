package org.anddev.andengine.entity.particle.modifier;

/**
 * Stand-in: a particle's alpha would go from one amount to another between two ages.
 */
public class AlphaModifier extends BaseSingleValueSpanModifier {
	public AlphaModifier(final float pFromAlpha, final float pToAlpha, final float pFromTime, final float pToTime) {
		super(pFromAlpha, pToAlpha, pFromTime, pToTime);
	}
}
