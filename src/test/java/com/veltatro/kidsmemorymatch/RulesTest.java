/*
 * Checks game rules without going through the UI: reading a level asset, which tags the parser
 * takes, how a grid with an odd cell count is dealt, and how often an armed interstitial shows.
 */
package com.veltatro.kidsmemorymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.appodeal.ads.Appodeal;
import com.veltatro.ads.AdsUtility;
import com.veltatro.kidsmemorymatch.menu.main.GameMenu;
import com.veltatro.kidsmemorymatch.sprites.Card;
import com.veltatro.kidsmemorymatch.sprites.game.GameCard;
import com.veltatro.kidsmemorymatch.xml.Level;
import com.veltatro.kidsmemorymatch.xml.LevelLoader;
import com.veltatro.kidsmemorymatch.xml.XMLConstants;
import com.veltatro.kidsmemorymatch.xml.XMLHandler;
import com.veltatro.kidsmemorymatch.xml.XMLParser;

import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
public class RulesTest extends GameDriver {

	private static Level parse(final String pXml) throws Exception {
		final Level level = new Level();
		// The level handler's only child handler takes line tags, so a line nested under any other
		// tag is skipped.
		final XMLHandler handler = new XMLHandler(XMLConstants.TAG_LEVEL.getValue(), level);
		handler.addChildTagHandler(new XMLHandler(XMLConstants.TAG_LINE.getValue(), level));
		final XMLParser parser = new XMLParser();
		parser.setElementHandler(handler);
		parser.parse(new InputSource(new StringReader(pXml)));
		return level;
	}

	@Test
	public void levelAssetIsReadIntoALevel() throws Exception {
		final Level level = LevelLoader.loadLevelFromAsset(mActivity, GameMenu.MenuConstants.FISH);

		assertEquals(3, level.getCols());
		assertEquals(4, level.getRows());
		assertEquals(64, level.getSize());
		assertEquals("fish/back.png", level.getBack());
		assertEquals("fish/background.jpg", level.getBackground());
		assertEquals(8, level.getTopList().size());
		// The 3 by 4 grid gives 12 cards and so 6 pairs, even though the asset lists 8 faces.
		assertEquals(6, level.getCountPairs());
		assertEquals(GameMenu.MenuConstants.FISH.getScene(), level.getScene());
	}

	@Test
	public void parserTakesOnlyTheTagsItsHandlersName() throws Exception {
		final Level level = parse("<level cols='2' rows='1' size='32' back='b.png' background='g.jpg'>"
				+ "<line face='x.png'/><group><line face='hidden.png'/></group><line face='y.png'/></level>");

		// hidden.png sits under group, which no handler names, so only x.png and y.png reach the
		// list.
		assertEquals(Arrays.asList("x.png", "y.png"), level.getTopList());
		// A level without cols surfaces as NumberFormatException from the parse.
		assertThrows(NumberFormatException.class, () -> parse("<level rows='1' size='32'/>"));
		// A root tag other than level is skipped whole, so nothing is added.
		assertEquals(0, parse("<line face='x.png'/>").getTopList().size());
	}

	@Test
	public void oddGridDropsTheLastCellAndDealsEachFaceTwice() {
		final Level level = new Level();
		level.setCols(5);
		level.setRows(3);
		level.setSize(64);
		level.setBack("fish/back.png");
		level.setBackground("fish/background.jpg");
		for (final String face : new String[] { "cod", "eel", "tuna", "carp", "pike", "bass", "sole", "ray" }) {
			level.addTop("fish/" + face + ".png");
		}
		final Scene scene = new Scene();
		level.init(mActivity, scene);
		// One empty entity is added per Layer, so the scene has a child at each layer's ordinal.
		for (final Layer layer : Layer.values()) {
			scene.attachChild(new Entity());
		}

		level.create();

		// 5 by 3 is 15 cells; the odd cell is dropped, which leaves 14 cards and 7 pairs, so only
		// 7 of the 8 faces are dealt.
		assertEquals(7, level.getCountPairs());
		final Map<Integer, Integer> dealt = new HashMap<Integer, Integer>();
		for (final Card card : level.getCards()) {
			dealt.merge(((GameCard) card).getId(), 1, Integer::sum);
		}
		assertEquals(7, dealt.size());
		for (final int count : dealt.values()) {
			assertEquals(2, count);
		}
	}

	@Test
	public void interstitialShowsOncePerArming() {
		// Levels played in this JVM before may have left one armed.
		AdsUtility.showInterstitial();
		ShadowLog.clear();

		// A show before arming logs nothing; after arming, the first show logs, and the second
		// logs nothing, so exactly one line is expected.
		AdsUtility.showInterstitial();
		AdsUtility.initInterstitial();
		AdsUtility.showInterstitial();
		AdsUtility.showInterstitial();

		assertEquals(1, ShadowLog.getLogsForTag(Appodeal.TAG).stream()
				.filter(log -> log.msg.equals("show " + Appodeal.INTERSTITIAL)).count());
	}
}
