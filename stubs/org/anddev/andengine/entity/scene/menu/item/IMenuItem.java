package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.scene.Scene.ITouchArea;

/**
 * Stand-in for the engine's menu item: a touch area with an id that a menu selects and clicks.
 */
public interface IMenuItem extends ITouchArea {
	public int getID();

	public void onSelected();

	public void onUnselected();

	public float getWidth();

	public float getHeight();

	public void setPosition(final float pX, final float pY);

	public void setColor(final float pRed, final float pGreen, final float pBlue);
}
