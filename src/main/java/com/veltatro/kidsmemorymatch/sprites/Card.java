/*
 * Lifecycle contract for a card: attach it to a scene at a position and size, detach it, and reset
 * it.
 */
package com.veltatro.kidsmemorymatch.sprites;

import org.anddev.andengine.entity.scene.Scene;

public interface Card {

	public void loadScene(Scene pScene, int pPositionX, int pPositionY, int pSize);

	public void unloadScene();

	public void reset();

}
