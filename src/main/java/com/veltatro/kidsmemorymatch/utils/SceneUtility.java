/*
 * Treats a scene's child scenes as a chain and attaches, clears or finds scenes at any depth by
 * recursing down that chain.
 */
package com.veltatro.kidsmemorymatch.utils;

import org.anddev.andengine.entity.scene.Scene;

public class SceneUtility {

	public static void attachChildScene(Scene rootScene, Scene childScene) {
		if (rootScene.hasChildScene()) {
			attachChildScene(rootScene.getChildScene(), childScene);
		} else {
			// Attached at the deepest child; that parent keeps drawing but stops updating and
			// taking touches while the child is shown.
			rootScene.setChildScene(childScene, false, true, true);
		}
	}
	
	public static void clearChildScene(Scene rootScene) {
		if (rootScene.hasChildScene()) {			
			// Clears from the bottom up, so each level is emptied before its parent drops it.
			clearChildScene(rootScene.getChildScene());
			rootScene.clearChildScene();
		}
	}
	
	public static boolean hasChildScene(Scene rootScene, Scene compareScene) {
		boolean hasChildScene = false;
		if (rootScene.hasChildScene()) {			
			Scene childScene = rootScene.getChildScene();
			// Compares with equals and stops at the first match.
			if (childScene.equals(compareScene)) {
				hasChildScene = true;
			} else {
				hasChildScene = hasChildScene(childScene, compareScene);
			}
		}
		return hasChildScene;
	}
	
	
}
