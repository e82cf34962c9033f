package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the engine's GL state helper. Nothing is drawn, so nothing calls it with a real GL.
 */
public class GLHelper {
	public static void enableDither(final GL10 pGL) {
		pGL.glEnable(GL10.GL_DITHER);
	}

	public static void enableCulling(final GL10 pGL) {
		pGL.glEnable(GL10.GL_CULL_FACE);
	}

	public static void disableCulling(final GL10 pGL) {
		pGL.glDisable(GL10.GL_CULL_FACE);
	}
}
