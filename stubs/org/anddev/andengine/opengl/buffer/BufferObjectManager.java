package org.anddev.andengine.opengl.buffer;

/**
 * Stand-in for the engine's GL buffer manager. Nothing is drawn, so no buffer is ever on a GPU
 * and unloading one has nothing to free.
 */
public class BufferObjectManager {
	private static final BufferObjectManager sActiveInstance = new BufferObjectManager();

	public static BufferObjectManager getActiveInstance() {
		return sActiveInstance;
	}

	public void unloadBufferObject(final BufferObject pBufferObject) {
	}
}
