/*
 * Gives each menu entry an item id and a string resource id.
 */
package com.veltatro.kidsmemorymatch.menu;

public interface EnumMenu {
	
	public int getOrdinal();

	public int getValue();
}
