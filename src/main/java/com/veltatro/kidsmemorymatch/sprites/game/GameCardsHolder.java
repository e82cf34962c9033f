/*
 * Two cards that were turned up together. The flag is set once PairResult has checked them and is
 * cleared again when resetCards turns them back.
 */
package com.veltatro.kidsmemorymatch.sprites.game;

public class GameCardsHolder {

	private GameCard mGameCardOne;
	private GameCard mGameCardTwo;
	/**
	 * While this is true for a mismatched pair, the delayed thread in PairResult will still turn
	 * it back.
	 */
	private boolean mDeleted = false;

	public GameCardsHolder() {
	}

	public GameCardsHolder(GameCard pOne, GameCard pTwo) {
		this.mGameCardOne = pOne;
		this.mGameCardTwo = pTwo;
	}

	public GameCard getCardOne() {
		return mGameCardOne;
	}

	public GameCard getCardTwo() {
		return mGameCardTwo;
	}

	public boolean isDeleted() {
		return mDeleted;
	}

	public void setCardOne(GameCard mGameCardOne) {
		this.mGameCardOne = mGameCardOne;
	}

	public void setCardTwo(GameCard mGameCardTwo) {
		this.mGameCardTwo = mGameCardTwo;
	}

	public void setDeleted(boolean mDeleted) {
		this.mDeleted = mDeleted;
	}

}
