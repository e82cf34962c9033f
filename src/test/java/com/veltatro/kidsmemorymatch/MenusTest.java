/*
 * Drives the menus by key and tap. In a level, the menu key toggles the play menu and the back key
 * leaves the level. On the theme menu, the menu key opens the options menu and the back key opens
 * the quit menu. It also checks that the sound switch persists across a restart, that pause and
 * resume swap the music, and that keys and menu choices play the button sound.
 */
package com.veltatro.kidsmemorymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.veltatro.kidsmemorymatch.audio.Options;
import com.veltatro.kidsmemorymatch.audio.sound.SoundAsset;
import com.veltatro.kidsmemorymatch.menu.Menu;
import com.veltatro.kidsmemorymatch.menu.main.GameMenu;
import com.veltatro.kidsmemorymatch.menu.main.GameOptionsMenu;
import com.veltatro.kidsmemorymatch.menu.main.MainMenuScene;
import com.veltatro.kidsmemorymatch.menu.main.PlayMenu;
import com.veltatro.kidsmemorymatch.menu.scene.QuitGameMenu;
import com.veltatro.kidsmemorymatch.xml.Level;

import org.anddev.andengine.audio.BaseAudioEntity.State;
import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenusTest extends GameDriver {

	/**
	 * The game menu's child scene is whichever sub-menu is open, or null when none is.
	 */
	private Scene gameMenuChild() {
		return Menu.getGameMenu().getChildScene();
	}

	private Sprite soundIcon(final MainMenuScene pMenu) {
		// The sound icon is taken to be the last child attached to the menu scene.
		return (Sprite) lastChild(pMenu);
	}

	private String soundIconImage(final MainMenuScene pMenu) {
		// Gives the first atlas source path of the icon's texture, for example "gfx/" plus
		// MainMenuScene.SOUND_OFF once sound is off.
		return soundIcon(pMenu).getTextureRegion().getTexture().getTextureAtlasSources().get(0);
	}

	@Test
	public void menuKeyInALevelOpensThePlayMenu() {
		final Level level = startLevel(GameMenu.MenuConstants.NUMERALS);
		final PlayMenu playMenu = (PlayMenu) Menu.getPlayMenu();

		key(KeyEvent.KEYCODE_MENU);
		assertSame(playMenu, level.getScene().getChildScene());
		// A second press of the menu key closes the play menu again.
		key(KeyEvent.KEYCODE_MENU);
		assertNull(level.getScene().getChildScene());

		key(KeyEvent.KEYCODE_MENU);
		tapItem(playMenu, PlayMenu.MenuConstants.CONTINUE);
		assertNull(level.getScene().getChildScene());

		key(KeyEvent.KEYCODE_MENU);
		// Back with the play menu open only closes the menu; the level keeps running in STARTED.
		key(KeyEvent.KEYCODE_BACK);
		assertNull(level.getScene().getChildScene());
		assertEquals(GameStatus.STARTED, mActivity.getGameStatus());

		turn(level, 0);
		key(KeyEvent.KEYCODE_MENU);
		tapItem(playMenu, PlayMenu.MenuConstants.REPLAY);
		// Replay happens asynchronously, so this waits until the card turned above is face down
		// again and no menu is open.
		await("the level dealt again", () -> !level.getScene().hasChildScene() && faceDown(level, 0));

		key(KeyEvent.KEYCODE_MENU);
		tapItem(playMenu, PlayMenu.MenuConstants.MAIN_MENU);
		await("the six themes", () -> mainScene().getChildScene() == Menu.getGameMenu() && mActivity.getGameStatus() == GameStatus.OPENED);
	}

	@Test
	public void backKeyInALevelReturnsToTheThemes() {
		startLevel(GameMenu.MenuConstants.HANDBELLS);

		key(KeyEvent.KEYCODE_BACK);

		await("the six themes", () -> mainScene().getChildScene() == Menu.getGameMenu() && mActivity.getGameStatus() == GameStatus.OPENED);
	}

	@Test
	public void menuKeyOnTheThemesOpensTheOptionsMenu() {
		final GameOptionsMenu options = Menu.getGameOptionsMenu();

		key(KeyEvent.KEYCODE_MENU);
		assertSame(options, gameMenuChild());
		tapItem(options, GameOptionsMenu.MenuConstants.MORE_GAMES);
		// Robolectric records the started intent instead of launching it; MORE_GAMES must send a
		// VIEW intent for the link_more_games string and close the options menu.
		final Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(mActivity.getString(R.string.link_more_games), intent.getDataString());
		assertNull(gameMenuChild());

		key(KeyEvent.KEYCODE_MENU);
		tapItem(options, GameOptionsMenu.MenuConstants.OK);
		assertNull(gameMenuChild());

		key(KeyEvent.KEYCODE_MENU);
		key(KeyEvent.KEYCODE_BACK);
		assertNull(gameMenuChild());
	}

	@Test
	public void backKeyOnTheThemesOpensTheQuitMenu() {
		final QuitGameMenu quit = Menu.getQuitGameMenu();

		key(KeyEvent.KEYCODE_BACK);
		assertSame(quit, gameMenuChild());
		tapItem(quit, QuitGameMenu.MenuConstants.NO);
		assertNull(gameMenuChild());

		key(KeyEvent.KEYCODE_BACK);
		// The menu key pressed while the quit menu is open closes it instead of opening the
		// options menu.
		key(KeyEvent.KEYCODE_MENU);
		assertNull(gameMenuChild());

		key(KeyEvent.KEYCODE_BACK);
		tapItem(quit, QuitGameMenu.MenuConstants.MORE_GAMES);
		assertEquals(Intent.ACTION_VIEW, shadowOf(mActivity).getNextStartedActivity().getAction());
		assertNull(gameMenuChild());

		key(KeyEvent.KEYCODE_BACK);
		// YES finishes the activity, and isFinishing is how that shows under Robolectric.
		assertFalse(mActivity.isFinishing());
		tapItem(quit, QuitGameMenu.MenuConstants.YES);
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void soundSwitchTurnsSoundOffAndOnAcrossRestarts() {
		key(KeyEvent.KEYCODE_MENU);
		tap(soundIcon(Menu.getGameOptionsMenu()));
		await("sound off", () -> !Options.getMusic(mActivity) && music().getState() == State.PAUSED);
		assertEquals("gfx/" + MainMenuScene.SOUND_OFF, soundIconImage(Menu.getGameOptionsMenu()));
		// With sound off, the menu key must not add a play of the button sound.
		final int presses = plays(SoundAsset.PRESS_BUTTON);
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(presses, plays(SoundAsset.PRESS_BUTTON));

		restart();
		// The sound-off choice survives the restart, so resuming creates no music and the music
		// manager's list stays empty.
		mController.pause().resume();
		assertTrue(mActivity.getEngine().getMusicManager().getAudioEntities().isEmpty());
		assertEquals("gfx/" + MainMenuScene.SOUND_OFF, soundIconImage(Menu.getGameOptionsMenu()));

		final Level level = startLevel(GameMenu.MenuConstants.ALPHABET);
		key(KeyEvent.KEYCODE_MENU);
		final PlayMenu playMenu = (PlayMenu) Menu.getPlayMenu();
		assertSame(playMenu, level.getScene().getChildScene());
		tap(soundIcon(playMenu));
		// Turning sound on from the play menu must create music and start it, since none has
		// existed since the restart.
		await("sound on", () -> Options.getMusic(mActivity) && !mActivity.getEngine().getMusicManager().getAudioEntities().isEmpty()
				&& music().getState() == State.PLAYING);
		assertEquals("gfx/" + MainMenuScene.SOUND_ON, soundIconImage(playMenu));
	}

	@Test
	public void pauseStopsTheMusicAndResumeStartsIt() {
		mController.pause();
		final Music paused = music();
		// Pause leaves the music STOPPED rather than PAUSED.
		assertEquals(State.STOPPED, paused.getState());

		mController.resume();
		assertEquals(State.PLAYING, music().getState());
		// The stopped music is let go once the new one plays.
		assertEquals(State.RELEASED, paused.getState());
	}

	@Test
	public void keysAndMenuChoicesPlayTheButtonSound() {
		final int presses = plays(SoundAsset.PRESS_BUTTON);

		key(KeyEvent.KEYCODE_MENU);
		// Each menu key press and each menu choice adds exactly one play of PRESS_BUTTON.
		assertEquals(presses + 1, plays(SoundAsset.PRESS_BUTTON));
		tapItem(Menu.getGameOptionsMenu(), GameOptionsMenu.MenuConstants.OK);
		assertEquals(presses + 2, plays(SoundAsset.PRESS_BUTTON));
	}
}
