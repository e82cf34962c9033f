/*
 * Shows an options overlay with two text items, "more games" and OK. initMenuScene loads the game
 * font, sets the background and sizes the screen capture. It then lets MainMenuScene add the
 * items, the top-aligned animator and the sound toggle. checkMenuItem closes the overlay for
 * either item, and for "more games" it also asks the context to show them.
 */
package com.veltatro.kidsmemorymatch.menu.main;

import com.veltatro.kidsmemorymatch.MemoryMatch;
import com.veltatro.kidsmemorymatch.R;
import com.veltatro.kidsmemorymatch.menu.EnumMenu;
import com.veltatro.kidsmemorymatch.utils.FontUtility;
import com.veltatro.kidsmemorymatch.utils.GlobalUtils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;

public class GameOptionsMenu extends MainMenuScene {
	public static final String BACKGROUND_NAME = "menu_background.png";
	
	public static final float SCREEN_CAPTURE_WIDTH = 0.8f;

	/**
	 * Each constant holds the string resource ID that MainMenuScene turns into the item's title.
	 * Its ordinal becomes the item ID.
	 */
	public static enum MenuConstants implements EnumMenu {
		MORE_GAMES(R.string.menu_more_games),
		OK(R.string.dialog_ok);

		private int mValue;
		
		private MenuConstants(final int pValue) {
			this.mValue = pValue;
		}
		
		public int getOrdinal() {
			return this.ordinal();
		}
		
		public int getValue() {
			return this.mValue;
		}
		
		/**
		 * Enum constants are single shared instances, so a new value changes the title for every
		 * menu built afterwards.
		 */
		public void setValue(final int pValue) {
			this.mValue = pValue;
		}
	}

	public GameOptionsMenu(final Engine pEngine, final MemoryMatch pContext) {
		super(pEngine, pContext);
	}
	
	@Override
	public boolean checkMenuItem(final MemoryMatch pContext, final IMenuItem pMenuItem) {
		
		// IDs come from getOrdinal in MainMenuScene.initMenuScene, so this index lookup recovers
		// the constant.
		final MenuConstants item = MenuConstants.values()[pMenuItem.getID()];
		boolean isCheck = true;
		
		switch (item) {
		
		// back() runs before showMoreGames, so the overlay is already closed. Only this case
		// returns true.
		case MORE_GAMES:
			this.back();
			pContext.showMoreGames();
			break;
				
		case OK:
			this.back();
			isCheck = false;
			break;
		
		default:
			isCheck = false;
			break;
		}
		
		return isCheck;
	}

	@Override
	public EnumMenu[] values() {
		return MenuConstants.values();
	}
	
	@Override
	public IMenuItem initMenuItem(final EnumMenu pMenu, final TextMenuItem pMenuItem) {
		
		return new ColorMenuItemDecorator(pMenuItem, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f);
	}
	
	@Override
	public void initMenuScene() {
		
		final FontUtility.FontGame fontGame = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SIZE, this.mContext, this.mEngine);
		
		this.setBackgroundName(BACKGROUND_NAME);
		// The capture is 80% of the camera width, so an 800-pixel camera gives 640. Its height is
		// eight times the loaded font size.
		this.initScreenCapture((int) (this.mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH), fontGame.getFontSize() * 8);
		
		// Called last, so the background and capture area are already set when the shared builder
		// adds the items.
		super.initMenuScene(fontGame);
	}
}
