/*
 * Child order of a level scene; getOrdinal gives each layer's child index.
 */
package com.veltatro.kidsmemorymatch;

public enum Layer {
	BACKGROUND, PARTICLE, CARDS;
	public int getOrdinal() {
		return this.ordinal();
	}
}
