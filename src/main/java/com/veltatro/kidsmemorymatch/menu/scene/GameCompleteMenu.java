/*
 * Builds the game-complete popup: a caption, then a main-menu button and a PLAY_AGAIN button,
 * whose label comes from the next-level string. initMenuScene sizes a capture area from the font
 * sizes and spacing and places each button at mY0 plus a computed offset. checkMenuItem maps a
 * tapped item back to a MenuConstants entry and calls startGame or showMainMenu on the MemoryMatch
 * context.
 */
package com.veltatro.kidsmemorymatch.menu.scene;

import com.veltatro.kidsmemorymatch.MemoryMatch;
import com.veltatro.kidsmemorymatch.R;
import com.veltatro.kidsmemorymatch.menu.EnumMenu;
import com.veltatro.kidsmemorymatch.menu.MenuSceneMemory;
import com.veltatro.kidsmemorymatch.utils.FontUtility;
import com.veltatro.kidsmemorymatch.utils.GlobalUtils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;

public class GameCompleteMenu extends MenuSceneMemory {

	public final static int FONT_SIZE = 15;
	public final static int FONT_CAPTION_SIZE = FONT_SIZE;
	public final static int MENU_ITEM_SPACING = 15;
	/**
	 * Fraction of the camera width used as the popup width: a 480-wide camera gives (int) 408.0 =
	 * 408.
	 */
	public final static float SCREEN_CAPTURE_WIDTH = 0.85f;
	public static final String BACKGROUND_NAME = "menu_background.png";

	public enum MenuConstants implements EnumMenu {

		MAIN_MENU(R.string.menu_main_menu), PLAY_AGAIN(R.string.menu_next_level);

		private int mValue;

		MenuConstants(final int pValue) {
			this.mValue = pValue;
		}

		@Override
		public int getValue() {
			return mValue;
		}

		@Override
		public int getOrdinal() {
			return ordinal();
		}

		public void setValue(int value) {
			this.mValue = value;
		}
	}

	public GameCompleteMenu(final Engine pEngine, final MemoryMatch context) {
		super(pEngine, context);
	}

	@Override
	public boolean checkMenuItem(MemoryMatch pContext, IMenuItem pMenuItem) {

		// Item IDs are used as indexes into MenuConstants.values(), so each button's ID must equal
		// its constant's ordinal; an ID outside 0..1 throws ArrayIndexOutOfBoundsException. Both
		// handled cases return false.
		MenuConstants menuConstant = MenuConstants.values()[pMenuItem.getID()];
		switch (menuConstant) {
		case PLAY_AGAIN:
			pContext.startGame();
			break;

		case MAIN_MENU:
			pContext.showMainMenu();
			break;

		default:
			return false;
		}
		return false;
	}

	@Override
	public EnumMenu[] values() {
		return MenuConstants.values();
	}

	@Override
	public void initMenuScene() {
		final int spacing = GlobalUtils.applyDimension(MENU_ITEM_SPACING);

		final FontUtility.FontGame fontCongrats = FontUtility.loadFontGame(
				GlobalUtils.FONT_NAME, FONT_CAPTION_SIZE, mContext, mEngine);
		final FontUtility.FontGame fontMenu = FontUtility.loadFontGame(
				GlobalUtils.FONT_NAME, FONT_SIZE, mContext, mEngine);

		// With a font size s and spacing p: y = s + 3p, y1 = y + s + 2p, height = y1 + s + 2p. For
		// example s = 15 and p = 15 give y = 60, y1 = 110 and height = 155.
		int y = fontCongrats.getFontSize() + spacing + 2 * spacing;
		int y1 = y + fontMenu.getFontSize() + 2 * spacing;
		int height = y1 + fontMenu.getFontSize() + 2 * spacing;

		final int width = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);

		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(width, height);

		initMenuItem(mContext.getString(R.string.menu_game_complete),
				fontCongrats, spacing);

		final IMenuItem mainMenu = initMenuButton(MenuConstants.MAIN_MENU,
				fontMenu.getFont());
		final IMenuItem playAgain = initMenuButton(MenuConstants.PLAY_AGAIN,
				fontMenu.getFont());

		// y and y1 are offsets from mY0, the top taken from the base class; each button's x comes
		// from getMiddleX with that button's own width.
		mainMenu.setPosition(getMiddleX((int) mainMenu.getWidth()), mY0 + y);
		playAgain.setPosition(getMiddleX((int) playAgain.getWidth()), mY0 + y1);

	}

	@Override
	public IMenuItem initMenuItem(EnumMenu id, TextMenuItem textMenuItem) {
		return null;
	}
}
