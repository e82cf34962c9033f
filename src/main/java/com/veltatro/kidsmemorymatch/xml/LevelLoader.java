/*
 * Builds a Level from an XML asset chosen by a menu item. It opens levels/ plus that item's file
 * name and parses it with a root handler for the level tag and a child handler for line tags, both
 * writing into the same Level, then binds the level to the item's scene.
 */
package com.veltatro.kidsmemorymatch.xml;

import com.veltatro.kidsmemorymatch.menu.main.GameMenu;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class LevelLoader {

	// ===========================================================
	// Constants
	// ===========================================================

	public static final String PATH_LEVELS = "levels/";

	// ===========================================================
	// Methods
	// ===========================================================
	public static Level loadLevelFromAsset(
			final BaseGameActivity pActivity, GameMenu.MenuConstants gameMenuItem)
			throws SAXException {
		try {
			final Level level = new Level();			

			final InputStream in = pActivity.getAssets().open(PATH_LEVELS + gameMenuItem.getXml());

			final XMLHandler xmlHandler = new XMLHandler(XMLConstants.TAG_LEVEL.getValue(), level);			
			// The child handler lets each line element inside level reach XMLHandler as well, each
			// one adding a card face.
			xmlHandler.addChildTagHandler(new XMLHandler(XMLConstants.TAG_LINE.getValue(), level));			

			final XMLParser xml = new XMLParser();
			
			xml.setElementHandler(xmlHandler);

			try {
				xml.parse(new InputSource(new BufferedInputStream(in)));
			} finally {
				in.close();
			}

			// init runs only after parsing because it computes the pair count from the cols and
			// rows the XML supplied.
			level.init(pActivity, gameMenuItem.getScene());

			return level;
		} catch (final ParserConfigurationException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Every exception, SAXException included, is printed and ends up here, so callers get null
		// rather than an exception.
		return null;
	}
}
