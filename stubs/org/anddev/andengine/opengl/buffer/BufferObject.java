package org.anddev.andengine.opengl.buffer;

/**
 * Stand-in for the engine's GL buffer of vertices or texture coordinates. Nothing is drawn, so it
 * holds no data.
 */
public class BufferObject {
}
