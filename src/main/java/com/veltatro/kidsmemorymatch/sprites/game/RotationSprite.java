/*
 * Draws a sprite that turns about its vertical axis, so a rotation angle gives a card-flip look
 * instead of a spin in the screen plane.
 */
package com.veltatro.kidsmemorymatch.sprites.game;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class RotationSprite extends Sprite{

	public RotationSprite(float pX, float pY,float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	public RotationSprite(float pX, float pY,
			TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
	
	/**
	 * Does nothing, so calls to reset leave position, rotation and other state as they are.
	 */
	@Override
	public void reset() {
		
	}

	@Override
	protected void applyRotation(GL10 pGL) {
		// Culling is switched off so the sprite still draws when it is turned past 90 degrees and
		// shows its back face; drawVertices switches culling on again after drawing.
		GLHelper.disableCulling(pGL);
		final float rotation = this.mRotation;
		if(rotation != 0) {
			final float rotationCenterX = this.mRotationCenterX;
			final float rotationCenterY = this.mRotationCenterY;

			pGL.glTranslatef(rotationCenterX, rotationCenterY, 0);
			pGL.glRotatef(rotation, 0, 1, 0);
			pGL.glTranslatef(-rotationCenterX, -rotationCenterY, 0);
		}
	}
	
	@Override
	protected void drawVertices(GL10 pGL, Camera pCamera) {
		super.drawVertices(pGL, pCamera);
		GLHelper.enableCulling(pGL);
	}
	
}
