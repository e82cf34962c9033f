package com.veltatro.kidsmemorymatch.xml;

/**
 * Tag and attribute names expected in level XML files.
 */
public enum XMLConstants {
	// XML Elements
	TAG_LEVEL("level"), 
	TAG_LINE("line"),

	// XML attributes
	ATTR_COLS("cols"),
	ATTR_ROWS("rows"),
	ATTR_BACK("back"), // cards back side
	ATTR_FACE("face"), // one card face side
	ATTR_SIZE("size"),
	ATTR_BACKGROUND("background"); // scene background
	
	private String mValue;

	XMLConstants(final String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}

	/**
	 * Changes the name for every user of this constant.
	 */
	public void setValue(String value) {
		mValue = value;
	}
	

}
