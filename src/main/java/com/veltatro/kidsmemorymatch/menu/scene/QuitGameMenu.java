/*
 * Builds the quit-confirmation popup: a caption, a larger "more games" button, and a Yes/No pair
 * on one row. initMenuScene sizes the capture area from the three fonts and the spacing, then
 * places each row at mY0 plus a computed offset. checkMenuItem maps a tapped item to a
 * MenuConstants entry. "More games" and No call back() before anything else, and Yes calls
 * quitGame.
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

public class QuitGameMenu extends MenuSceneMemory {

	public final static int FONT_SIZE = 15;
	/**
	 * The "more games" button font is two sizes larger than the Yes/No font, and this also feeds
	 * into the row height.
	 */
	public final static int FONT_MORE_GAMES_SIZE = FONT_SIZE + 2;
	public final static int FONT_CAPTION_SIZE = FONT_SIZE;
	public final static int MENU_ITEM_SPACING = 15;
	/**
	 * Fraction of the camera width used as the popup width: a 480-wide camera gives (int) 384.0 =
	 * 384.
	 */
	public final static float SCREEN_CAPTURE_WIDTH = 0.8f;
	public static final String BACKGROUND_NAME = "menu_background.png";

	public enum MenuConstants implements EnumMenu {

		MORE_GAMES(R.string.menu_more_games), YES(R.string.dialog_yes), NO(
				R.string.dialog_no);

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

	public QuitGameMenu(final Engine pEngine, final MemoryMatch context) {
		super(pEngine, context);
	}

	@Override
	public boolean checkMenuItem(MemoryMatch pContext, IMenuItem pMenuItem) {

		// Item IDs double as ordinals here, so MORE_GAMES, YES and NO must keep IDs 0, 1 and 2.
		MenuConstants menuConstant = MenuConstants.values()[pMenuItem.getID()];
		switch (menuConstant) {

		case MORE_GAMES:
			// back() runs before showMoreGames, so the popup's back handling runs before the
			// more-games screen is asked for.
			back();
			pContext.showMoreGames();
			break;

		case YES:
			pContext.quitGame();
			// Only Yes returns true from checkMenuItem; every other path returns false.
			return true;

		case NO:
			back();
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

		final FontUtility.FontGame fontCaption = FontUtility.loadFontGame(
				GlobalUtils.FONT_NAME, FONT_CAPTION_SIZE, mContext, mEngine);
		final FontUtility.FontGame fontMoreGames = FontUtility.loadFontGame(
				GlobalUtils.FONT_NAME, FONT_MORE_GAMES_SIZE, mContext,
				mEngine);
		final FontUtility.FontGame fontMenu = FontUtility.loadFontGame(
				GlobalUtils.FONT_NAME, FONT_SIZE, mContext, mEngine);

		// The middle row uses the "more games" font: with caption 15, more-games 17, menu 15 and
		// spacing 15, y = 60, y1 = 60 + 17 + 30 = 107 and height = 107 + 15 + 30 = 152.
		int y = fontCaption.getFontSize() + spacing + 2 * spacing;
		int y1 = y + fontMoreGames.getFontSize() + 2 * spacing;
		int height = y1 + fontMenu.getFontSize() + 2 * spacing;

		final int width = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);

		// Draw background
		setBackgroundName(BACKGROUND_NAME);

		initScreenCapture(width, height);

		initMenuItem(mContext.getString(R.string.play_menu_quit), fontCaption,
				spacing);

		final IMenuItem moreGames = initMenuButton(MenuConstants.MORE_GAMES,
				fontMoreGames.getFont());

		moreGames.setPosition(getMiddleX((int) moreGames.getWidth()), mY0 + y);

		final IMenuItem yes = initMenuButton(MenuConstants.YES,
				fontMenu.getFont());
		final IMenuItem no = initMenuButton(MenuConstants.NO,
				fontMenu.getFont());

		// Yes and No are treated as a single block that is yes + spacing + no wide, and its start
		// x comes from getMiddleX. For example, widths of 40 and 30 with spacing 15 give a block
		// 85 wide, and No sits 55 to the right of Yes.
		float menuItemX = getMiddleX((int) (yes.getWidth() + spacing + no
				.getWidth()));
		yes.setPosition(menuItemX, mY0 + y1);
		no.setPosition(menuItemX + yes.getWidth() + spacing, mY0 + y1);

	}

	@Override
	public IMenuItem initMenuItem(EnumMenu id, TextMenuItem textMenuItem) {
		return null;
	}
}
