/*
 * Camera whose getHeight leaves out the ad height taken from GlobalUtils, so layout uses only the
 * free area, while getFullHeight still returns the whole height.
 */
package com.veltatro.kidsmemorymatch;

import com.veltatro.kidsmemorymatch.utils.GlobalUtils;

import org.anddev.andengine.engine.camera.Camera;

public class MemoryCamera extends Camera{
	public MemoryCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
	@Override
	public float getHeight() {
		return super.getHeight() - GlobalUtils.getHeightAds();
	}

	public float getFullHeight() {
		return super.getHeight();
	}
}
