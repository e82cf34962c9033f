/*
 * Builds the topic-selection screen, with one picture card for each of the six topics in
 * MenuConstants. initMenuScene loads each topic's menu image into its own texture atlas and wraps
 * it as a MenuCard. The card's ID is the topic's ordinal. It gathers the cards into a 2-by-3
 * Level. MainMenuAnimator then hands that Level and this scene to the context, which does the
 * layout. A click is mapped back from the item ID to its topic, which is passed to startGame.
 */
package com.veltatro.kidsmemorymatch.menu.main;

import com.veltatro.kidsmemorymatch.MemoryMatch;
import com.veltatro.kidsmemorymatch.menu.EnumMenu;
import com.veltatro.kidsmemorymatch.menu.MenuSceneMemory;
import com.veltatro.kidsmemorymatch.sprites.Card;
import com.veltatro.kidsmemorymatch.sprites.menu.MenuCard;
import com.veltatro.kidsmemorymatch.xml.Level;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GameMenu extends MenuSceneMemory {
	/**
	 * COLS * ROWS = 2 * 3 = 6 grid cells, one for each of the six MenuConstants entries.
	 */
	private static final int COLS = 2;
	private static final int ROWS = 3;
	
	/**
	 * Each topic pairs a level XML name, a menu image asset path and a Scene of its own, created
	 * once when the enum class loads.
	 */
	public static enum MenuConstants implements EnumMenu {
		
		ALPHABET("alphabet.xml", "alphabet/menu.png", new Scene()),
		ANIMALS("animals.xml", "animals/menu.png", new Scene()),
		FISH("fish.xml", "fish/menu.png", new Scene()),
		NUMERALS("numerals.xml", "numerals/menu.png", new Scene()),
		HANDBELLS("handbells.xml", "handbells/menu.png", new Scene()),
		FRUITS("fruits.xml", "fruits/menu.png", new Scene());

		private String mXml;
		
		private Scene mScene;
		
		private String mImage;
		
		private MenuConstants(final String pXml, final String pImage, final Scene pScene) {
			this.mXml = pXml;
			this.mImage = pImage;
			this.mScene = pScene;
		}
		
		public int getOrdinal() {
			return this.ordinal();
		}
		
		public int getValue() {
			return 0;
		}
		
		public String getXml() {
			return this.mXml;
		}
		
		public String getImage() {
			return this.mImage;
		}
		
		public Scene getScene() {
			return this.mScene;
		}
	}
	
	private Level mLevel;
	
	public GameMenu(final Engine pEngine, final MemoryMatch pContext) {
		super(pEngine, pContext);
	}

	@Override
	public boolean checkMenuItem(final MemoryMatch pContext, final IMenuItem pMenuItem) {
		
		// The item ID is the ordinal given to the MenuCard in initMenuScene, so indexing values()
		// recovers the topic. An ID outside 0..5 throws ArrayIndexOutOfBoundsException.
		pContext.startGame(MenuConstants.values()[pMenuItem.getID()]);
		
		return true;
	}

	@Override
	public EnumMenu[] values() {
		return MenuConstants.values();
	}
	
	@Override
	public IMenuItem initMenuItem(final EnumMenu pMenu, final TextMenuItem pMenuItem) {
		
		// AndEngine's decorator takes the selected RGB first, then the unselected RGB: yellow
		// (1,1,0) when selected, cyan (0,1,1) otherwise.
		return new ColorMenuItemDecorator(pMenuItem, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f);
	}

	@Override
	public void initMenuScene() {
		
		List<Card> cards = new ArrayList<Card>();
		MenuCard card;
		
		// A new Level is made on each call and holds only the grid size and the card list passed
		// to the animator.
		this.mLevel = new Level();
		this.mLevel.setCols(COLS);
		this.mLevel.setRows(ROWS);
		
		for (MenuConstants item : MenuConstants.values()) {
			final String name = item.getImage();
			
			// Each topic gets its own 512x256 atlas. The image is cut into 2 columns by 1 row,
			// giving two tiles of up to 256x256 each.
			final BitmapTextureAtlas atlasTile = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR);
			final TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(atlasTile, this.mContext, name, 0, 0, 2, 1);
			// The atlas must be registered with the engine's texture manager before its region can
			// be drawn.
			this.mEngine.getTextureManager().loadTexture(atlasTile);
			
			// The ID equals the ordinal, which checkMenuItem relies on to map a click back to its
			// topic.
			card = new MenuCard(item.getOrdinal(), region);
			cards.add(card);
			// Each card goes into the Level list for layout and into the menu, so that clicks
			// reach the listener.
			this.addMenuItem(card);
		}
		
		this.mLevel.setCards(cards);

		// This must be set before buildAnimations, because AndEngine's buildAnimations calls the
		// animator's prepareAnimations, which here delegates layout to the context.
		this.setMenuAnimator(new MainMenuAnimator(this.mContext, this, this.mLevel));
		this.setOnMenuItemClickListener(this.mContext);
		
		this.buildAnimations();
		this.setBackgroundEnabled(false);
	}
}
