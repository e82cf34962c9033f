/*
 * Cache of loaded levels, keyed by the menu choice that selects them and kept for the whole
 * process. MemoryMatch.startGame checks it before loading a level and adds each new one, while
 * onLoadResources clears it. Each single call is synchronized, but a check followed by a get is
 * two separate calls.
 */
package com.veltatro.kidsmemorymatch;

import com.veltatro.kidsmemorymatch.menu.main.GameMenu;
import com.veltatro.kidsmemorymatch.xml.Level;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ResourceContainer {

	private static Map<GameMenu.MenuConstants, Level> mLevels = Collections.synchronizedMap(new HashMap<GameMenu.MenuConstants, Level>());
	
	public static void addLevel(GameMenu.MenuConstants menuConstants, Level level) {
		mLevels.put(menuConstants, level);
	}
	
	public static Level getLevel(GameMenu.MenuConstants menuConstants) {
		return mLevels.get(menuConstants);
	}
	
	public static boolean containsLevel(GameMenu.MenuConstants menuConstants) {
		return mLevels.containsKey(menuConstants);
	}
	
	public static void clear() {
		mLevels.clear();
	}
}
