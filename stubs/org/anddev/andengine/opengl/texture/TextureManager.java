package org.anddev.andengine.opengl.texture;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for the engine's texture manager: keeps the textures loaded. Nothing is drawn, so
 * nothing goes to a GPU.
 */
public class TextureManager {
	private final Set<BitmapTextureAtlas> mTexturesLoaded = ConcurrentHashMap.newKeySet();

	public void loadTexture(final BitmapTextureAtlas pTexture) {
		this.mTexturesLoaded.add(pTexture);
	}

	public void unloadTexture(final BitmapTextureAtlas pTexture) {
		this.mTexturesLoaded.remove(pTexture);
	}
}
