/*
 * Shows the in-game pause menu with continue, replay and main-menu items. It builds on
 * MainMenuScene in the same way as the options overlay. The capture area is ten font sizes tall
 * for its three items. checkMenuItem maps the clicked ID back to a constant and either closes the
 * menu, restarts the game or returns to the main menu.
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

public class PlayMenu extends MainMenuScene {
	
	public static final String BACKGROUND_NAME = "menu_background.png";
	
	public static final float SCREEN_CAPTURE_WIDTH = 0.8f;


	public static enum MenuConstants implements EnumMenu {
		CONTINUE(R.string.menu_continue),
		REPLAY(R.string.menu_replay),
		MAIN_MENU(R.string.menu_main_menu);
		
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
		 * Changing the resource ID affects this constant everywhere, since enum constants are
		 * shared.
		 */
		public void setValue(final int pValue) {
			this.mValue = pValue;
		}
	}
	
	public PlayMenu(final Engine pEngine, final MemoryMatch pContext) {
		super(pEngine, pContext);
	}

	@Override
	public boolean checkMenuItem(final MemoryMatch pContext, final IMenuItem pMenuItem) {
		
		// The ID is the constant's ordinal, assigned when MainMenuScene built the TextMenuItem.
		final MenuConstants item = MenuConstants.values()[pMenuItem.getID()];
		boolean isCheck = true;
		
		switch (item) {
		
		case CONTINUE:
			this.back();
			break;
			
		// This restarts through the no-argument startGame without calling back(), and still
		// returns true.
		case REPLAY:
			pContext.startGame();
			break;
			
		// Only this case returns false. It switches to the main menu without closing this one
		// first.
		case MAIN_MENU:
			pContext.showMainMenu();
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
		// The capture is 80% of the camera width and ten font sizes tall. With a font size of 15
		// that is 150 pixels.
		this.initScreenCapture((int) (this.mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH), fontGame.getFontSize() * 10);
		
		super.initMenuScene(fontGame);
	}
}
