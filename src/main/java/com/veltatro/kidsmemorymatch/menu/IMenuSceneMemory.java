package com.veltatro.kidsmemorymatch.menu;

import com.veltatro.kidsmemorymatch.MemoryMatch;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;

/**
 * Menu calls initMenuScene once, right after constructing each scene.
 */
public interface IMenuSceneMemory {

	/**
	 * Initialize menuItem parameter ex: add text to a string...
	 */
	public IMenuItem initMenuItem(EnumMenu itemMenu, TextMenuItem menuItem);

	/**
	 * Check what menu item clicked and do action
	 */
	public boolean checkMenuItem(MemoryMatch activity, IMenuItem pMenuItem);

	/**
	 * Init menu scene
	 */
	public void initMenuScene();
	
	public EnumMenu[] values();
}
