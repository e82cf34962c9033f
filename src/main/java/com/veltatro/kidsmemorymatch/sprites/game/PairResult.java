/*
 * Process-wide singleton that collects face-up cards two at a time and decides whether they match.
 * updateCard stores the first card. On the second card it wraps both in a GameCardsHolder in
 * mCards and runs checkCards. A match plays a sound, hides both cards and notifies the
 * ResultListener. A mismatch is turned back after WAIT_TIME by a background thread, or earlier by
 * resetCards when another card starts flipping up. init must run before any card is reported,
 * because checkCards calls the listener.
 */
package com.veltatro.kidsmemorymatch.sprites.game;

import android.util.Log;

import com.veltatro.kidsmemorymatch.ResultListener;
import com.veltatro.kidsmemorymatch.audio.SoundAdapter;
import com.veltatro.kidsmemorymatch.audio.sound.SoundAsset;

import java.util.Vector;

public class PairResult {

	public static final String TAG = "PairResult";
	/**
	 * In milliseconds, as passed to Thread.sleep: a mismatched pair stays face up for 2 s.
	 */
	public static final long WAIT_TIME = 2000;

	private static final PairResult mPairResult = new PairResult();

	private GameCard mGameCardOne;
	private GameCard mGameCardTwo;

	/**
	 * Holds pairs that have been turned up but not yet removed, that is, mismatches waiting to
	 * turn back.
	 */
	private Vector<GameCardsHolder> mCards;

	private ResultListener mResultListener;

	private PairResult() {

		mCards = new Vector<GameCardsHolder>();
	}

	/**
	 * Synchronized on PairResult.class, like resetCards and the delay thread's block, so pairing
	 * and turn-back never interleave.
	 */
	public static synchronized void updateCard(GameCard pCard) {

		if (mPairResult.getCardOne() == null) {

			// If a new first card arrives while a mismatched pair is still up, that pair is turned
			// back before the new card is stored.
			if (mPairResult.mCards.size() != 0) {
				resetCards();
			}

			mPairResult.setCardOne(pCard);
		} else if (mPairResult.getCardTwo() == null) {
			mPairResult.setCardTwo(pCard);

			GameCardsHolder ch = new GameCardsHolder(mPairResult.getCardOne(),
					mPairResult.getCardTwo());
			// Both slots are emptied right after the pair is stored, so the next reported card
			// becomes a new first card.
			mPairResult.clearCards();

			mPairResult.mCards.add(ch);

			mPairResult.checkCards();

		}
	}

	private void checkCards() {

		// The loop runs over a copy because matching pairs are removed from mCards inside the
		// loop, and delay threads remove pairs as well.
		for (final GameCardsHolder ch : new Vector<GameCardsHolder>(mPairResult.mCards)) {

			if (!ch.isDeleted()) {
				GameCard card1 = ch.getCardOne();
				GameCard card2 = ch.getCardTwo();

				// Ids 3 and 3 match. Ids 3 and 5 do not, so that holder stays flagged and is
				// scheduled to turn back.
				boolean res = card1.equals(card2);

				ch.setDeleted(true);
				if (res) {
					// remove returns false if the holder has already gone, and in that case the
					// sound, hide and listener calls are skipped.
					if (mPairResult.mCards.remove(ch)) {

						SoundAdapter.playSound(SoundAsset.CARD_FOUND);
						card1.hide();
						card2.hide();

						mResultListener.checkResult();
					}

				} else {

					// The thread sleeps outside the lock, so other cards can be paired while it
					// waits.
					new Thread() {

						@Override
						public void run() {
							try {
								sleep(WAIT_TIME);
							} catch (InterruptedException e) {
								Log.e(TAG, e.getMessage());
								e.printStackTrace();
							}

							// resetCards clears the flag when it turns a pair back itself, so this
							// check, under the same lock, stops a second flip.
							synchronized (PairResult.class) {
								if (ch.isDeleted()) {
									returnBack(ch);
								}
							}

							Thread.currentThread().interrupt();
						}
					}.start();
				}
			}
		}
	}

	public static synchronized void resetCards() {

		if (mPairResult.mCards.size() != 0) {
			for (GameCardsHolder ch : new Vector<GameCardsHolder>(mPairResult.mCards)) {

				// Clearing the flag before turning the pair back tells that pair's delayed thread
				// to skip its own turn-back.
				if (ch.isDeleted()) {
					ch.setDeleted(false);
					mPairResult.returnBack(ch);
				}
			}
		}
	}

	private void backCards(GameCard pCard1, GameCard pCard2) {
		pCard1.rotateBack();
		pCard2.rotateBack();
	}

	/**
	 * Rotates both cards face down and drops the holder from the pending list.
	 */
	private void returnBack(GameCardsHolder gameCardsHolder) {
		GameCard gameCard1 = gameCardsHolder.getCardOne();
		GameCard gameCard2 = gameCardsHolder.getCardTwo();

		mPairResult.backCards(gameCard1, gameCard2);
		mPairResult.mCards.remove(gameCardsHolder);
	}

	/**
	 * Replaces the pending list and clears both slots, dropping any pair left over from an earlier
	 * game.
	 */
	public static void init(ResultListener pResultListener) {
		mPairResult.setResultListener(pResultListener);
		mPairResult.clearCards();
		mPairResult.mCards = new Vector<GameCardsHolder>();
	}

	private void clearCards() {
		mGameCardOne = null;
		mGameCardTwo = null;
	}

	public GameCard getCardOne() {
		return mGameCardOne;
	}

	public GameCard getCardTwo() {
		return mGameCardTwo;
	}

	public ResultListener getResultListener() {
		return mResultListener;
	}

	public void setCardOne(GameCard mGameCardOne) {
		this.mGameCardOne = mGameCardOne;
	}

	public void setCardTwo(GameCard mGameCardTwo) {
		this.mGameCardTwo = mGameCardTwo;
	}

	public void setResultListener(ResultListener mResultListener) {
		this.mResultListener = mResultListener;
	}

}
