/*
 * Plays whole levels by tapping cards. It checks the face-down deal, matched pairs that stay up,
 * unmatched cards that turn back, and the game-complete menu with its replay and return paths.
 * pairs finds matching cards by GameCard id, using the level's card order as the layout index that
 * side expects. finish turns the cards pair by pair until the status is COMPLETED and the
 * game-complete menu is open.
 */
package com.veltatro.kidsmemorymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.appodeal.ads.Appodeal;
import com.veltatro.kidsmemorymatch.audio.sound.SoundAsset;
import com.veltatro.kidsmemorymatch.menu.Menu;
import com.veltatro.kidsmemorymatch.menu.main.GameMenu.MenuConstants;
import com.veltatro.kidsmemorymatch.menu.scene.GameCompleteMenu;
import com.veltatro.kidsmemorymatch.sprites.Card;
import com.veltatro.kidsmemorymatch.sprites.game.GameCard;
import com.veltatro.kidsmemorymatch.xml.Level;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;


import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayTest extends GameDriver {

	/** The layout indexes of the level's cards, pair by pair. */
	private static List<int[]> pairs(final Level pLevel) {
		final List<int[]> pairs = new ArrayList<int[]>();
		final List<Card> cards = pLevel.getCards();
		for (int i = 0; i < cards.size(); i++) {
			for (int j = i + 1; j < cards.size(); j++) {
				// Every i<j pair with equal ids is kept; with each id dealt twice, twelve cards
				// give six pairs.
				if (((GameCard) cards.get(i)).getId() == ((GameCard) cards.get(j)).getId()) {
					pairs.add(new int[] { i, j });
				}
			}
		}
		return pairs;
	}

	private void finish(final Level pLevel) {
		for (final int[] pair : pairs(pLevel)) {
			// Turning both cards of a true pair one after the other never leaves a differing pair
			// waiting, so no turn-back delay slows the run.
			turn(pLevel, pair);
		}
		await("the game-complete menu", () -> mActivity.getGameStatus() == GameStatus.COMPLETED
				&& pLevel.getScene().getChildScene() == Menu.getGameCompleteMenu());
	}

	@Test
	public void tapOnAThemeDealsItsLevelFaceDown() {
		final int starts = plays(SoundAsset.LEVEL_START);
		final Level level = startLevel(MenuConstants.ANIMALS);

		assertEquals(starts + 1, plays(SoundAsset.LEVEL_START));
		// The ANIMALS level is a 3 by 4 grid: twelve cards, each with a face and a back sprite, so
		// 24 children in the cards layer.
		assertEquals(3, level.getCols());
		assertEquals(4, level.getRows());
		final Entity background = level.getScene().getChild(Layer.BACKGROUND.getOrdinal()).getChild(0);
		assertTrue(((Sprite) background).getTextureRegion().getTexture().getTextureAtlasSources().contains("gfx/animals/background.jpg"));
		assertEquals(12, level.getCards().size());
		assertEquals(24, level.getScene().getChild(Layer.CARDS.getOrdinal()).getChildCount());
		for (int card = 0; card < 12; card++) {
			assertTrue(faceDown(level, card));
		}
	}

	@Test
	public void pairsStayUpAndOthersTurnBack() {
		final Level level = startLevel(MenuConstants.ALPHABET);
		final List<int[]> pairs = pairs(level);
		final int[] match = pairs.get(0);

		turn(level, match);
		// A match adds one particle entity per card to the particle layer.
		await("a sparkle on both", () -> level.getScene().getChild(Layer.PARTICLE.getOrdinal()).getChildCount() == 2);
		// A card that is up takes no tap.
		final int cardPresses = plays(SoundAsset.PRESS_CARD);
		// This taps the back of a card that is already up; an unchanged PRESS_CARD count shows the
		// tap was refused.
		tap(side(level, match[0], 1));
		assertEquals(cardPresses, plays(SoundAsset.PRESS_CARD));

		// A third card tapped while a pair waits turns that pair back at once.
		turn(level, pairs.get(1)[0], pairs.get(2)[0]);
		final long tapped = System.currentTimeMillis();
		turn(level, pairs.get(3)[0]);
		await("the waiting pair back", () -> faceDown(level, pairs.get(1)[0]) && faceDown(level, pairs.get(2)[0]));
		// This is well under the two-second wait, so the third tap, not the timer, turned the pair
		// back.
		assertTrue(System.currentTimeMillis() - tapped < 1500);

		// Otherwise a pair that differs turns back after two seconds.
		turn(level, pairs.get(4)[0]);
		final long shown = System.currentTimeMillis();
		await("the differing pair back", () -> faceDown(level, pairs.get(3)[0]) && faceDown(level, pairs.get(4)[0]));
		// Time is measured from when the second card is fully up, so the bound sits 100 ms short
		// of the two seconds.
		assertTrue(System.currentTimeMillis() - shown >= 1900);

		assertTrue(faceUp(level, match[0]) && faceUp(level, match[1]));
	}

	@Test
	public void lastPairOpensTheGameCompleteMenuAndTheInterstitial() {
		final Level level = startLevel(MenuConstants.FISH);
		final int completes = plays(SoundAsset.LEVEL_COMPLETE);

		finish(level);

		assertEquals(completes + 1, plays(SoundAsset.LEVEL_COMPLETE));
		assertTrue(ShadowLog.getLogsForTag(Appodeal.TAG).stream()
				.anyMatch(log -> log.msg.equals("show " + Appodeal.INTERSTITIAL)));
	}

	@Test
	public void gameCompleteMenuDealsAgainOrReturnsToTheThemes() {
		final Level level = startLevel(MenuConstants.FRUITS);
		finish(level);
		// The old face sprite is kept to tell the new deal from the old one, because replay
		// replaces the sprites.
		final Entity firstFace = side(level, 0, 0);

		tapItem(Menu.getGameCompleteMenu(), GameCompleteMenu.MenuConstants.PLAY_AGAIN);
		// The old cards leave one by one first, so only all twelve face down shows the new deal.
		await("the level dealt again", () -> mActivity.getGameStatus() == GameStatus.STARTED && !level.getScene().hasChildScene()
				&& level.getScene().getChild(Layer.CARDS.getOrdinal()).getChildCount() == 24 && side(level, 0, 0) != firstFace
				&& IntStream.range(0, 12).allMatch(card -> faceDown(level, card)));
		// Play again reuses the same Level object held by ResourceContainer.
		assertSame(level, ResourceContainer.getLevel(MenuConstants.FRUITS));

		finish(level);
		tapItem(Menu.getGameCompleteMenu(), GameCompleteMenu.MenuConstants.MAIN_MENU);
		await("the six themes", () -> mainScene().getChildScene() == Menu.getGameMenu() && mActivity.getGameStatus() == GameStatus.OPENED);
	}
}
