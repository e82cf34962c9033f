/*
 * Copies attributes of XML start tags into a shared Level as the parser reports them. One instance
 * is registered per tag name, and handleStartTag branches on the current tag. The level tag sets
 * columns, rows, card size and the back and background asset names, while each line tag appends
 * its face attribute to the level's face list. The other callbacks only defer to TagHandler.
 */
package com.veltatro.kidsmemorymatch.xml;

import org.xml.sax.SAXException;

public class XMLHandler extends TagHandler {

	// ===========================================================
	// Fields
	// ===========================================================
	private Level mLevel;

	// ===========================================================
	// Constructors
	// ===========================================================

	public XMLHandler(final String pTag, Level level) {
		super(pTag);
		mLevel = level;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void handleStartDocument() throws SAXException {
		super.handleStartDocument();
	}

	@Override
	public void handleStartTag() throws SAXException {
		super.handleStartTag();
		final String tagName = this.getTagName();

		if (XMLConstants.TAG_LEVEL.getValue().equals(tagName)) {
			// These integers feed Level.init, which multiplies cols by rows to get the number of
			// pairs.
			mLevel.setCols(this.getIntegerAttribute(XMLConstants.ATTR_COLS.getValue()));
			mLevel.setRows(this.getIntegerAttribute(XMLConstants.ATTR_ROWS.getValue()));
			mLevel.setSize(this.getIntegerAttribute(XMLConstants.ATTR_SIZE.getValue()));
			mLevel.setBack(this.getStringAttribute(XMLConstants.ATTR_BACK.getValue()));
			mLevel.setBackground(this.getStringAttribute(XMLConstants.ATTR_BACKGROUND.getValue()));
		} else
		if (XMLConstants.TAG_LINE.getValue().equals(tagName)) {
			// Each line supplies one face, and each face is dealt as at most one pair, so a level
			// needs at least cols*rows/2 line tags.
			mLevel.addTop(this.getStringAttribute(XMLConstants.ATTR_FACE.getValue()));
		}
		
	}

	@Override
	public void handleEndTag() throws SAXException {
		super.handleEndTag();
	}

	@Override
	public void handleEndDocument() throws SAXException {
		super.handleEndDocument();
	}

	@Override
	public void handleCharacterData(String pCharacterData) throws SAXException {
		super.handleCharacterData(pCharacterData);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public Level getLevel() {
		return mLevel;
	}

	public void setLevel(Level level) {
		mLevel = level;
	}
}
