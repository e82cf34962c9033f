/*
 * Base for menu scenes that place a box of a given size at the centre of the camera.
 * initScreenCapture dims the whole screen, computes the box corners, optionally stretches a
 * background image over the box and routes item clicks to the activity. The text helpers place
 * strings horizontally centred in the box at a y offset from its top. Buttons carry their id and a
 * string resource from an EnumMenu.
 */
package com.veltatro.kidsmemorymatch.menu;

import com.veltatro.kidsmemorymatch.MemoryCamera;
import com.veltatro.kidsmemorymatch.MemoryMatch;
import com.veltatro.kidsmemorymatch.utils.FontUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * 
 * title: base-view class for sub class<br>
 * the menu is centered on the camera and must fit with screen parameters
 */
public abstract class MenuSceneMemory extends MenuScene implements IMenuSceneMemory {
	/**
	 * Menu size
	 */
	protected int mWidth;
	protected int mHeight;

	/**
	 * x0,y0 & xm,ym compute on the basic of Menu properties & Camera properties
	 * if need things at middle left middle right etc... we need just get x0,y0
	 * & xm,ym then add some augments ...
	 */
	protected int mX0;
	protected int mY0;
	protected int mXM;
	protected int mYM;

	protected MemoryMatch mContext;
	protected Engine mEngine;
	protected String mBackgroundName;

	protected Sprite mMenuBackgroundSprite;

	public MenuSceneMemory(Engine engine, MemoryMatch context) {
		super(engine.getCamera());
		this.mEngine = engine;
		this.mContext = context;
	}

	/**
	 * setBackgroundName must be called before this, because the name is read only here. The dim
	 * rectangle is attached first so that later children draw over it.
	 */
	protected void initScreenCapture(final int width, final int height) {
		setBackgroundEnabled(false);

		setTransparentBackground();

		initBaseAttr(width, height);

		if (this.mBackgroundName != null) {
			// The image is placed at the atlas origin, so it must fit within 512 by 512 pixels.
			// The sprite is then stretched to the box size.
			BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(512,
					512, TextureOptions.DEFAULT);
			TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(bitmapTextureAtlas, mContext,
							mBackgroundName, 0, 0);
			mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
			mMenuBackgroundSprite = new Sprite(mX0, mY0, textureRegion);
			mMenuBackgroundSprite.setWidth(mWidth);
			mMenuBackgroundSprite.setHeight(mHeight);

			attachChild(mMenuBackgroundSprite);
		}
		this.setOnMenuItemClickListener(mContext);

	}

	/**
	 * Moves and resizes only the background sprite; the texts already attached keep their old
	 * positions.
	 */
	protected void updateScreenCapture(final int width, final int height) {
		initBaseAttr(width, height);
		if (mMenuBackgroundSprite != null) {
			mMenuBackgroundSprite.setPosition(mX0, mY0);
			mMenuBackgroundSprite.setWidth(mWidth);
			mMenuBackgroundSprite.setHeight(mHeight);
		}
	}

	private void initBaseAttr(final int width, final int height) {
		int engineWidth = (int) mEngine.getCamera().getWidth();
		int engineHeight = (int) mEngine.getCamera().getHeight();

		this.mWidth = width;
		this.mHeight = height;

		// Example: a camera 800 wide and a menu 400 wide give mX0 200 and mXM 600. A menu wider
		// than the camera gives a negative origin.
		this.mX0 = (engineWidth - mWidth) / 2;
		this.mY0 = (engineHeight - mHeight) / 2;

		this.mXM = mX0 + mWidth;
		this.mYM = mY0 + mHeight;
	}

	protected Text initMenuItem(String item, FontUtility.FontGame fontGame,
			int y) {
		return updateMenuItem(null, item, fontGame, y);
	}

	protected Text updateMenuItem(Text text, String item,
			FontUtility.FontGame fontGame, int y) {
		return updateMenuItem(text, item, fontGame, y, null);
	}

	protected Text updateMenuItem(Text text, String item,
			FontUtility.FontGame fontGame, int y, Integer x) {
		Font font = fontGame.getFont();
		int textWidth = fontGame.getFont().getStringWidth(item);

		// A null x centres the text in the box. y is always measured from the box top, mY0.
		int tempX = (x == null) ? getMiddleX(textWidth) : x;
		// The old Text is detached and a new one is built rather than edited, so callers must keep
		// the returned object to pass to the next update.
		if (text != null) {
			detachChild(text);
		}
		text = new Text(tempX, mY0 + y, font, item);
		attachChild(text);
		return text;
	}

	protected IMenuItem initMenuButton(EnumMenu idMenu, Font font) {
		TextMenuItem menuItem = new TextMenuItem(idMenu.getOrdinal(), font,
				mContext.getString(idMenu.getValue()));
		// Selected items turn yellow (1,1,0) and unselected ones are cyan (0,1,1).
		final IMenuItem decoratedMenuItem = new ColorMenuItemDecorator(menuItem,
				1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f);
		this.addMenuItem(decoratedMenuItem);
		return decoratedMenuItem;
	}

	public void setTransparentBackground() {
		// Spans the full camera rather than the box, so the camera must be a MemoryCamera or the
		// cast fails.
		Rectangle back = new Rectangle(0, 0, mCamera.getWidth(),
				((MemoryCamera) mCamera).getFullHeight());
		back.setColor(0f, 0f, 0f);
		back.setAlpha(0.5f);
		attachChild(back);
	}

	protected int getMiddleX(int textWidth) {
		// Example: mX0 200, width 400 and text width 100 give 200 + 150 = 350.
		return ((int) (mX0 + (this.mWidth - textWidth) * 0.5f));
	}

	@Override
	public void reset() {

	}

	/**
	 * Has no effect on a scene whose initScreenCapture has already run.
	 */
	public void setBackgroundName(String mBackgroundName) {
		this.mBackgroundName = mBackgroundName;
	}

}
