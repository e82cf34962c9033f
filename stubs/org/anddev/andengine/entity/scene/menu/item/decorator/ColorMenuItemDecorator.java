package org.anddev.andengine.entity.scene.menu.item.decorator;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Stand-in for the engine's colour decorator: colours the wrapped item in one colour while it is
 * selected and another while it is not, and passes everything else on to it.
 */
public class ColorMenuItemDecorator extends Entity implements IMenuItem {
	/**
	 * Only the methods overridden below reach this item; any other inherited Entity method acts on
	 * the decorator itself, unlike the engine's base decorator, which forwards every item method
	 * to the wrapped item.
	 */
	private final IMenuItem mMenuItem;
	private final float[] mSelectedColor;
	private final float[] mUnselectedColor;

	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedRed, final float pSelectedGreen, final float pSelectedBlue,
			final float pUnselectedRed, final float pUnselectedGreen, final float pUnselectedBlue) {
		this.mMenuItem = pMenuItem;
		this.mSelectedColor = new float[] { pSelectedRed, pSelectedGreen, pSelectedBlue };
		this.mUnselectedColor = new float[] { pUnselectedRed, pUnselectedGreen, pUnselectedBlue };
		this.setColor(this.mUnselectedColor);
	}

	private void setColor(final float[] pColor) {
		this.mMenuItem.setColor(pColor[0], pColor[1], pColor[2]);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mMenuItem.setColor(pRed, pGreen, pBlue);
	}

	@Override
	public int getID() {
		return this.mMenuItem.getID();
	}

	@Override
	public void onSelected() {
		this.setColor(this.mSelectedColor);
		this.mMenuItem.onSelected();
	}

	@Override
	public void onUnselected() {
		this.setColor(this.mUnselectedColor);
		this.mMenuItem.onUnselected();
	}

	@Override
	public float getX() {
		return this.mMenuItem.getX();
	}

	@Override
	public float getY() {
		return this.mMenuItem.getY();
	}

	@Override
	public float getWidth() {
		return this.mMenuItem.getWidth();
	}

	@Override
	public float getHeight() {
		return this.mMenuItem.getHeight();
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mMenuItem.setPosition(pX, pY);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return this.mMenuItem.contains(pX, pY);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return this.mMenuItem.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
