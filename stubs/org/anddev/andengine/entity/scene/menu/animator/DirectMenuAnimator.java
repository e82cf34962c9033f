package org.anddev.andengine.entity.scene.menu.animator;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

/**
 * Stand-in for the engine's menu animator: stacks the items one under the next, spaced apart,
 * each centred across and the stack centred down the given size. Nothing moves.
 */
public class DirectMenuAnimator {
	private final float mMenuItemSpacing;

	public DirectMenuAnimator() {
		this(0);
	}

	public DirectMenuAnimator(final float pMenuItemSpacing) {
		this.mMenuItemSpacing = pMenuItemSpacing;
	}

	public void prepareAnimations(final ArrayList<IMenuItem> pMenuItems, final float pWidth, final float pHeight) {
		float stackHeight = this.mMenuItemSpacing * (pMenuItems.size() - 1);
		for (final IMenuItem menuItem : pMenuItems) {
			stackHeight += menuItem.getHeight();
		}
		float y = (pHeight - stackHeight) * 0.5f;
		for (final IMenuItem menuItem : pMenuItems) {
			menuItem.setPosition((pWidth - menuItem.getWidth()) * 0.5f, y);
			y += menuItem.getHeight() + this.mMenuItemSpacing;
		}
	}
}
