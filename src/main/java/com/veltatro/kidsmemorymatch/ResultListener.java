/*
 * Counts opened pairs for one level run. When the count reaches the level's total, it plays the
 * completion sound, clears particles and shows the game-complete menu.
 */
package com.veltatro.kidsmemorymatch;

import com.veltatro.kidsmemorymatch.audio.SoundAdapter;
import com.veltatro.kidsmemorymatch.audio.sound.SoundAsset;
import com.veltatro.kidsmemorymatch.sprites.game.ParticleEffect;

public class ResultListener {

	private int mCountOpenedPairs;
	private int mCountPairs;
	private MemoryMatch mMemoryMatch;
	
	public ResultListener(MemoryMatch memoryMatch, int countPairs) {
		mMemoryMatch = memoryMatch;
		mCountPairs = countPairs;
		mCountOpenedPairs = 0;
	}
	
	public void checkResult() {
		mCountOpenedPairs++;
		// The == test fires only on the exact last pair, so any calls past it do nothing. With a
		// pair count of zero, this path never fires.
		if (mCountOpenedPairs == mCountPairs) {
			synchronized (ParticleEffect.ParticleContainer.mSync) {
				try {
					// If checkInc returns false, the thread waits once on mSync and then goes on
					// without checking again.
					if (!ParticleEffect.ParticleContainer.checkInc()) ParticleEffect.ParticleContainer.mSync.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				SoundAdapter.playSound(SoundAsset.LEVEL_COMPLETE);
				// reset resources
				ParticleEffect.clearEffects();
				mMemoryMatch.showGameCompleteMenu();
			}
		}
	}
}
