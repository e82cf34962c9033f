package org.anddev.andengine.util.modifier;

/**
 * Stand-in for the engine's loop modifier base: the loop count and the listener told of each
 * loop.
 */
public class LoopModifier<T> {
	protected final int mLoopCount;
	protected int mLoop;
	protected ILoopModifierListener<T> mLoopModifierListener;

	public LoopModifier(final int pLoopCount) {
		this.mLoopCount = pLoopCount;
	}

	public void setLoopModifierListener(final ILoopModifierListener<T> pLoopModifierListener) {
		this.mLoopModifierListener = pLoopModifierListener;
	}

	public interface ILoopModifierListener<T> {
		public void onLoopStarted(final LoopModifier<T> pLoopModifier, final int pLoop, final int pLoopCount);

		public void onLoopFinished(final LoopModifier<T> pLoopModifier, final int pLoop, final int pLoopCount);
	}
}
