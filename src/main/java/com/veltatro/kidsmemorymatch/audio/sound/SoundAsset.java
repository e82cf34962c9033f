/*
 * Lists the game's sound effects, each tied to an asset file name that callers can read or replace
 * at run time.
 */
package com.veltatro.kidsmemorymatch.audio.sound;

public enum SoundAsset {
	PRESS_BUTTON("pressbutton.ogg"), PRESS_CARD("presscard.ogg"), CARD_FOUND(
			"found.ogg"), LEVEL_START("levelstart.ogg"), LEVEL_COMPLETE(
			"levelcomplete.ogg");

	private String mValue;

	SoundAsset(String mValue) {
		this.mValue = mValue;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String value) {
		this.mValue = value;
	}

}
