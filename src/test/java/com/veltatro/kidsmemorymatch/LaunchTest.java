/*
 * Checks the first screen after launch. The theme menu must be the main scene's child with the
 * status OPENED, and its cards must fit the camera in two columns and three rows. The menu music
 * must be playing and looping, and a bottom banner must have been shown.
 */
package com.veltatro.kidsmemorymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.appodeal.ads.Appodeal;
import com.veltatro.kidsmemorymatch.menu.Menu;
import com.veltatro.kidsmemorymatch.menu.main.GameMenu;

import java.util.Set;
import java.util.TreeSet;

import org.anddev.andengine.audio.BaseAudioEntity;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends GameDriver {

	@Test
	public void launchShowsTheSixThemesWithMusicAndBanner() {
		final MenuScene gameMenu = (MenuScene) mainScene().getChildScene();
		assertSame(Menu.getGameMenu(), gameMenu);
		assertEquals(GameStatus.OPENED, mActivity.getGameStatus());

		final Camera camera = mActivity.getEngine().getCamera();
		final Set<Float> columns = new TreeSet<Float>();
		final Set<Float> rows = new TreeSet<Float>();
		// There is one menu item per theme; the TreeSets keep the distinct x and y positions, so
		// six cards in a 2 by 3 grid give 2 columns and 3 rows.
		assertEquals(GameMenu.MenuConstants.values().length, gameMenu.getMenuItems().size());
		for (final IMenuItem card : gameMenu.getMenuItems()) {
			columns.add(card.getX());
			rows.add(card.getY());
			assertTrue(card.getX() >= 0 && card.getX() + card.getWidth() <= camera.getWidth());
			assertTrue(card.getY() >= 0 && card.getY() + card.getHeight() <= camera.getHeight());
		}
		assertEquals(2, columns.size());
		assertEquals(3, rows.size());

		assertEquals(BaseAudioEntity.State.PLAYING, music().getState());
		assertTrue(music().isLooping());

		// The ad library's show writes "show " plus the ad type under its log tag, and this reads
		// that line back.
		assertTrue(ShadowLog.getLogsForTag(Appodeal.TAG).stream()
				.anyMatch(log -> log.msg.equals("show " + Appodeal.BANNER_BOTTOM)));
	}
}
