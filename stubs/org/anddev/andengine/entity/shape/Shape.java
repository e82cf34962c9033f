package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObject;

/**
 * Stand-in for the engine's rectangular shape: an entity with a size that can be a touch area.
 * It turns about its centre.
 */
public abstract class Shape extends Entity implements ITouchArea {
	protected float mWidth;
	protected float mHeight;
	private final BufferObject mVertexBuffer = new BufferObject();

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.setWidth(pWidth);
		this.setHeight(pHeight);
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
		this.mRotationCenterX = pWidth * 0.5f;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
		this.mRotationCenterY = pHeight * 0.5f;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		// Tests an unrotated, unscaled box at the shape's own position, unlike the engine, which
		// maps the point through the shape's full transformation first.
		return pX >= this.mX && pX < this.mX + this.mWidth && pY >= this.mY && pY < this.mY + this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	public BufferObject getVertexBuffer() {
		return this.mVertexBuffer;
	}
}
