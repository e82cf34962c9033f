package com.veltatro.kidsmemorymatch.xml;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles one tag of an XML document for XMLParser, and hands the tags nested in it to its child
 * handlers. While a handle* hook runs, getTagName and the attribute getters describe the current
 * element.
 */
public class TagHandler {

	private final String mTag;
	private final Map<String, TagHandler> mChildTagHandlers = new HashMap<String, TagHandler>();
	private String mTagName;
	private Attributes mAttributes;

	public TagHandler(final String pTag) {
		mTag = pTag;
	}

	public void addChildTagHandler(final TagHandler pTagHandler) {
		mChildTagHandlers.put(pTagHandler.getTag(), pTagHandler);
	}

	public String getTag() {
		return mTag;
	}

	TagHandler getChildTagHandler(final String pTagName) {
		return mChildTagHandlers.get(pTagName);
	}

	void setElement(final String pTagName, final Attributes pAttributes) {
		mTagName = pTagName;
		mAttributes = pAttributes;
	}

	public String getTagName() {
		return mTagName;
	}

	/**
	 * @return null when the element has no such attribute.
	 */
	public String getStringAttribute(final String pName) {
		return mAttributes.getValue(pName);
	}

	/**
	 * Throws NumberFormatException when the attribute is missing or not a whole number.
	 */
	public int getIntegerAttribute(final String pName) {
		return Integer.parseInt(getStringAttribute(pName));
	}

	public void handleStartDocument() throws SAXException {
	}

	public void handleStartTag() throws SAXException {
	}

	public void handleEndTag() throws SAXException {
	}

	public void handleEndDocument() throws SAXException {
	}

	public void handleCharacterData(final String pCharacterData) throws SAXException {
	}
}
