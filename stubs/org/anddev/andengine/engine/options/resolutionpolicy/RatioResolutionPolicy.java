package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for the engine's resolution policy: it keeps the width to height ratio the surface
 * would keep. Nothing is drawn, so nothing is measured with it.
 */
public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}
}
