/*
 * Stacks menu items with AndEngine's direct animator, using the font size as the spacing between
 * items. It lays them out within the screen height minus the ad banner height.
 */
package com.veltatro.kidsmemorymatch.menu.main;

import com.veltatro.kidsmemorymatch.utils.GlobalUtils;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.animator.DirectMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class TopMenuAnimator extends DirectMenuAnimator {

	public TopMenuAnimator(final float pFontSize) {
		super(pFontSize);
	}

	@Override
	public void prepareAnimations(final ArrayList<IMenuItem> pMenuItems, final float pWidth, final float pHeight) {
		// The height is reduced by the ad height before layout. A 480-pixel screen with 50-pixel
		// ads lays the items out within 430.
		super.prepareAnimations(pMenuItems, pWidth, pHeight - GlobalUtils.getHeightAds());
	}
}
