package org.anddev.andengine.opengl.font;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the engine's font manager: keeps the fonts loaded.
 */
public class FontManager {
	private final Set<Font> mFontsLoaded = ConcurrentHashMap.newKeySet();

	public void loadFont(final Font pFont) {
		this.mFontsLoaded.add(pFont);
	}
}
