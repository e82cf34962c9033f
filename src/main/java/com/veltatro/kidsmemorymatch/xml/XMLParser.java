/*
 * Runs a SAX parse through a tree of TagHandlers rooted at the handler given to setElementHandler,
 * which must be set before parse is called. A stack holds the handlers of the open elements that
 * were taken, and a depth counter counts open elements at or below a refused one, so together they
 * mirror the open elements. Start, end and text events go to the handler on top of the stack, and
 * document start and end go to the root handler.
 */
package com.veltatro.kidsmemorymatch.xml;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX parser that drives a tree of tag handlers: the root handler takes the document's root tag,
 * and each tag nested in a handled one goes to that handler's child for its name. Tags that no
 * handler takes are skipped with everything inside them.
 */
public class XMLParser extends DefaultHandler {

	private TagHandler mElementHandler;
	private final Deque<TagHandler> mHandlers = new ArrayDeque<TagHandler>();
	/**
	 * Counts open elements at or below a refused element, the refused one included; while it is
	 * above zero, no handler sees element or text events.
	 */
	private int mSkippedDepth;

	public void setElementHandler(final TagHandler pElementHandler) {
		mElementHandler = pElementHandler;
	}

	public void parse(final InputSource pInputSource) throws ParserConfigurationException, SAXException, IOException {
		// Resetting both lets one parser run again even after an earlier parse threw midway and
		// left state behind.
		mHandlers.clear();
		mSkippedDepth = 0;
		SAXParserFactory.newInstance().newSAXParser().parse(pInputSource, this);
	}

	@Override
	public void startDocument() throws SAXException {
		mElementHandler.handleStartDocument();
	}

	@Override
	public void endDocument() throws SAXException {
		mElementHandler.handleEndDocument();
	}

	@Override
	public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) throws SAXException {
		final TagHandler handler;
		if (mSkippedDepth > 0) {
			handler = null;
		} else if (mHandlers.isEmpty()) {
			// Only the root handler's own tag can start the stack, so a document rooted at any
			// other tag is skipped whole.
			handler = mElementHandler.getTag().equals(pQualifiedName) ? mElementHandler : null;
		} else {
			handler = mHandlers.peek().getChildTagHandler(pQualifiedName);
		}
		if (handler == null) {
			// The matching end tag undoes this increment in endElement, so the refused element and
			// everything nested in it are passed over.
			mSkippedDepth++;
		} else {
			mHandlers.push(handler);
			handler.setElement(pQualifiedName, pAttributes);
			handler.handleStartTag();
		}
	}

	@Override
	public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) throws SAXException {
		if (mSkippedDepth > 0) {
			mSkippedDepth--;
		} else {
			// SAX gives balanced tags, so when nothing is being skipped this end belongs to the
			// handler on top of the stack.
			mHandlers.pop().handleEndTag();
		}
	}

	@Override
	public void characters(final char[] pCharacters, final int pStart, final int pLength) throws SAXException {
		// Text outside the root element, or inside a skipped element, is dropped.
		if (mSkippedDepth == 0 && !mHandlers.isEmpty()) {
			mHandlers.peek().handleCharacterData(new String(pCharacters, pStart, pLength));
		}
	}
}
