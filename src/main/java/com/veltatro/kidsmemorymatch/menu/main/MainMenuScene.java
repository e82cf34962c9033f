/*
 * Forms the base for the text menus. initMenuScene(font) builds one TextMenuItem for each value(),
 * titled from the item's string resource and decorated through initMenuItem. It then applies
 * TopMenuAnimator and adds a sound toggle sprite in the bottom-right corner. The toggle shows an
 * icon chosen from the stored music option. A tap flips that option on the engine update thread
 * and redraws the icon by swapping the image inside the same atlas. The updateSound overloads
 * re-sync the icon with the stored option.
 */
package com.veltatro.kidsmemorymatch.menu.main;

import com.veltatro.kidsmemorymatch.MemoryMatch;
import com.veltatro.kidsmemorymatch.audio.Options;
import com.veltatro.kidsmemorymatch.audio.SoundAdapter;
import com.veltatro.kidsmemorymatch.audio.sound.SoundAsset;
import com.veltatro.kidsmemorymatch.menu.EnumMenu;
import com.veltatro.kidsmemorymatch.menu.MenuSceneMemory;
import com.veltatro.kidsmemorymatch.utils.FontUtility;
import com.veltatro.kidsmemorymatch.utils.GlobalUtils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public abstract class MainMenuScene extends MenuSceneMemory {
	public static final String SOUND_ON = "sound_on.png";
	public static final String SOUND_OFF = "sound_off.png";
	
	public static final int FONT_SIZE = 15;
	public static final int SOUND_SIZE = 35;

	/**
	 * initSoundArea replaces this atlas. updateSound always works on the atlas that was most
	 * recently created and loaded there.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	
	/**
	 * The sound button's side in pixels after applyDimension. mBorderItem is the gap between the
	 * button and the screen edges.
	 */
	protected int mSoundSize;
	protected int mBorderItem;
	
	public MainMenuScene(final Engine pEngine, final MemoryMatch pContext) {
		super(pEngine, pContext);
	}
	
	public void initMenuScene(final FontUtility.FontGame pFontGame) {
		String title;
		
		for (EnumMenu item : this.values()) {
			// getValue is an Android string resource ID, resolved through the context.
			title = this.mContext.getString(item.getValue());
			
			// The ordinal becomes the item ID, which subclasses use to index their
			// MenuConstants.values().
			this.addMenuItem(this.initMenuItem(item,
					new TextMenuItem(item.getOrdinal(),
							pFontGame.getFont(), title)));
		}

		// The font size is passed as the spacing between items. The animator must be set before
		// buildAnimations runs it.
		this.setMenuAnimator(new TopMenuAnimator(pFontGame.getFontSize()));
		this.buildAnimations();
		this.setBackgroundEnabled(false);
		
		this.initSoundArea();
		
		this.setOnMenuItemClickListener(this.mContext);
	}
	
	protected void initSoundArea() {
		boolean isSound = Options.getMusic(this.mContext);
		
		// A 64x64 atlas holds the single icon at (0,0).
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		final TextureRegion soundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this.mContext,
						isSound ? SOUND_ON : SOUND_OFF, 0, 0);
		
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mSoundSize = GlobalUtils.applyDimension(SOUND_SIZE);
		// The sound button sits in the bottom-right corner inside a margin of half its size
		final int borderSize = (int) (this.mSoundSize * 1.5f);
		// For example, an 800x480 camera with mSoundSize 35 gives borderSize 52 (52.5 truncated).
		// The sprite then sits at (748, 428), and mBorderItem is 17.
		final int soundAreaX = (int) (this.mCamera.getWidth() - borderSize);
		final int soundAreaY = (int) (this.mCamera.getHeight() - borderSize);
		
		this.mBorderItem = borderSize - this.mSoundSize;
		final Sprite sound = new Sprite(soundAreaX, soundAreaY, this.mSoundSize, this.mSoundSize, soundTextureRegion) {
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				// Only the down action toggles, so one tap flips the setting once rather than
				// again on move or up.
				if (pSceneTouchEvent.isActionDown()) {
					
					// The toggle work is queued onto the engine's update thread instead of running
					// inside the touch callback.
					MainMenuScene.this.mContext.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							// The stored value is read and inverted each time, so repeated taps
							// alternate. The icon is swapped before the new value is saved.
							final boolean isSound = !Options.getMusic(MainMenuScene.this.mContext);
							
							MainMenuScene.this.updateSound(isSound);
							Options.putMusic(MainMenuScene.this.mContext, isSound);
							
							SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
							SoundAdapter.playMusic();
						}
					});
				}
				
				// Every touch on the sprite is reported as handled, including the move and up
				// events.
				return true;
			}
		};
		
		// Attaching makes the sprite draw; registering the touch area makes the scene deliver
		// touches to onAreaTouched.
		this.attachChild(sound);
		this.registerTouchArea(sound);
	}
	
	private void updateSound(final boolean pIsSound) {
		
		// The old source is cleared and the new asset is placed at (0,0). The new region is
		// discarded, because the sprite's existing region already covers that spot.
		this.mBitmapTextureAtlas.clearTextureAtlasSources();

		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this.mContext,
				pIsSound ? SOUND_ON : SOUND_OFF, 0, 0);
	}
	
	public void updateSound() {
		this.updateSound(Options.getMusic(this.mContext));
	}

	/**
	 * pMenu is ignored, and the icon simply follows the stored option.
	 */
	public void updateSound(final EnumMenu pMenu) {
		this.updateSound(Options.getMusic(this.mContext));		
	}
}
