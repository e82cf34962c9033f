/*
 * Replaces the direct animator's own stacking of items with a call to the context's initScene. The
 * call passes the scene and Level given at construction, so the game's scene setup places the menu
 * cards.
 */
package com.veltatro.kidsmemorymatch.menu.main;

import com.veltatro.kidsmemorymatch.MemoryMatch;
import com.veltatro.kidsmemorymatch.xml.Level;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.animator.DirectMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class MainMenuAnimator extends DirectMenuAnimator {
	
	private MemoryMatch mContext;
	
	private Scene mScene;
	
	private Level mLevel;
	
	public MainMenuAnimator(final MemoryMatch pContext, final Scene pScene, final Level pLevel) {
		this.mContext = pContext;
		this.mScene = pScene;
		this.mLevel = pLevel;
	}

	@Override
	public void prepareAnimations(final ArrayList<IMenuItem> pMenuItems, final float pWidth, final float pHeight) {
		// The item list and size are ignored. The Level already holds the same MenuCard objects
		// that were added as menu items.
		this.mContext.initScene(this.mScene, this.mLevel);
	}
}
