/*
 * Base class for the Robolectric tests. Each test gets a freshly set-up MemoryMatch activity, and
 * any throwable that reaches the default uncaught handler fails the test in stop. Subclasses act
 * through tap, tapItem, key and turn. They wait on the game's own threads with await and read the
 * scene graph through side, faceUp and faceDown. side depends on the cards layer holding two
 * sprites per card, face first and then back.
 */
package com.veltatro.kidsmemorymatch;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.veltatro.kidsmemorymatch.audio.sound.SoundAsset;
import com.veltatro.kidsmemorymatch.menu.main.GameMenu;
import com.veltatro.kidsmemorymatch.xml.Level;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MemoryMatch under Robolectric and drives it as a player would: taps on its
 * RenderSurfaceView, the menu and back keys, pause and resume.
 */
public abstract class GameDriver {
	protected ActivityController<MemoryMatch> mController;
	protected MemoryMatch mActivity;

	/** As on a device, an exception that no thread of the game catches ends it. */
	private final List<Throwable> mUncaught = new CopyOnWriteArrayList<Throwable>();

	@Before
	public void start() {
		// The handler is installed before the activity is built, so threads the game starts during
		// setup report here too.
		Thread.setDefaultUncaughtExceptionHandler((pThread, pThrowable) -> mUncaught.add(pThrowable));
		mController = Robolectric.buildActivity(MemoryMatch.class).setup();
		mActivity = mController.get();
	}

	@After
	public void stop() {
		// The check runs after teardown, so throwables raised while the game stops are counted as
		// well.
		mController.pause().stop().destroy();
		assertTrue("uncaught: " + mUncaught, mUncaught.isEmpty());
	}

	protected void restart() {
		stop();
		start();
	}

	protected void tap(final float pX, final float pY) {
		final ViewGroup content = mActivity.findViewById(android.R.id.content);
		// The render surface is taken to be the first child of the content view's first child; if
		// that layout changes, every tap misses.
		final View surface = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		final long now = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pX, pY, 0));
		// Both events share the down time, and the up event's time is 50 ms later.
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, pX, pY, 0));
	}

	protected void tap(final Shape pShape) {
		// Taps the centre of the shape; for example, a 64-wide shape at x 100 is tapped at x 132.
		tap(pShape.getX() + pShape.getWidth() / 2, pShape.getY() + pShape.getHeight() / 2);
	}

	protected void tapItem(final MenuScene pMenu, final Enum<?> pItem) {
		for (final IMenuItem item : pMenu.getMenuItems()) {
			// Menu item ids are enum ordinals, just as a MenuCard's id is its theme's ordinal.
			if (item.getID() == pItem.ordinal()) {
				tap(item.getX() + item.getWidth() / 2, item.getY() + item.getHeight() / 2);
				return;
			}
		}
		fail("no menu item " + pItem);
	}

	protected void key(final int pKeyCode) {
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, pKeyCode));
	}

	protected static void await(final String pWhat, final BooleanSupplier pCondition) {
		// Polls every 10 ms for up to eight seconds, then fails with pWhat.
		final long end = System.currentTimeMillis() + 8000;
		while (!holds(pCondition)) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for: " + pWhat);
			}
			SystemClock.sleep(10);
		}
	}

	/** The game changes the scene graph on its own threads, so a look may catch it half done. */
	private static boolean holds(final BooleanSupplier pCondition) {
		try {
			return pCondition.getAsBoolean();
		} catch (final IndexOutOfBoundsException e) {
			// Only IndexOutOfBoundsException counts as "not yet"; any other exception from the
			// condition still ends the test.
			return false;
		}
	}

	protected Scene mainScene() {
		return mActivity.getEngine().getScene();
	}

	protected Level startLevel(final GameMenu.MenuConstants pTheme) {
		tapItem((MenuScene) mainScene().getChildScene(), pTheme);
		// The level appears asynchronously, so this waits until it is registered, shown as the
		// main scene's child and marked STARTED.
		await("the level of " + pTheme, () -> ResourceContainer.containsLevel(pTheme)
				&& mainScene().getChildScene() == ResourceContainer.getLevel(pTheme).getScene()
				&& mActivity.getGameStatus() == GameStatus.STARTED);
		return ResourceContainer.getLevel(pTheme);
	}

	/** The face (0) or back (1) sprite of the level's n-th card, as initScene laid them out. */
	protected static Shape side(final Level pLevel, final int pCard, final int pSide) {
		// Card n's face is child 2n of the cards layer and its back is child 2n+1; card 3, for
		// example, is children 6 and 7.
		return (Shape) pLevel.getScene().getChild(Layer.CARDS.getOrdinal()).getChild(2 * pCard + pSide);
	}

	/** Both half-turns done: the face shows upright. */
	protected static boolean faceUp(final Level pLevel, final int pCard) {
		return side(pLevel, pCard, 0).isVisible() && !side(pLevel, pCard, 1).isVisible() && side(pLevel, pCard, 0).getRotation() == 360;
	}

	protected static boolean faceDown(final Level pLevel, final int pCard) {
		return !side(pLevel, pCard, 0).isVisible() && side(pLevel, pCard, 1).isVisible() && side(pLevel, pCard, 1).getRotation() == 0;
	}

	/** Taps each card and waits until it is up, as a player who watches the cards would. */
	protected void turn(final Level pLevel, final int... pCards) {
		for (final int card : pCards) {
			// The back sprite is tapped because it is the one showing on a face-down card.
			tap(side(pLevel, card, 1));
			await("card " + card + " face up", () -> faceUp(pLevel, card));
		}
	}

	protected Music music() {
		final List<Music> musics = mActivity.getEngine().getMusicManager().getAudioEntities();
		// The last music added is the current one; music that was released earlier stays in the
		// manager's list.
		return musics.get(musics.size() - 1);
	}

	protected int plays(final SoundAsset pSound) {
		// Sounds are looked up by SoundAsset ordinal, so the sound manager must hold them in enum
		// order.
		return mActivity.getEngine().getSoundManager().getAudioEntities().get(pSound.ordinal()).getPlayCount();
	}

	protected static Entity lastChild(final Entity pEntity) {
		return pEntity.getChild(pEntity.getChildCount() - 1);
	}
}
