/*
 * Game states that MemoryMatch stores; OPENED marks the main menu showing.
 */
package com.veltatro.kidsmemorymatch;

public enum GameStatus {
	OPENED, STARTED, PAUSED, NEXT_LEVEL, COMPLETED, GAME_OVER
}
