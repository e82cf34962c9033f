/*
 * Loads a font asset at a size given in dp, each into its own 512 by 512 atlas. It registers the
 * atlas and the font with the engine and returns the font together with its pixel size.
 */
package com.veltatro.kidsmemorymatch.utils;

import android.content.Context;
import android.graphics.Color;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontUtility {

	public static FontGame loadFontGame(String name, int fontSize, Context context, Engine engine) {
		final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Needs GlobalUtils.init to have run first; 20 dp on a screen with density 1.5 becomes 30
		// px, and that pixel size is what FontGame reports.
		int actualSize = GlobalUtils.applyDimension(fontSize);
		final Font font = FontFactory.createFromAsset(fontTexture, context, name, actualSize, true, Color.WHITE);
		engine.getTextureManager().loadTexture(fontTexture);
		engine.getFontManager().loadFont(font);
		return new FontGame(font, actualSize);
	}
	
	public static class FontGame {
		private Font mFont;
		private int mFontSize;
		
		public FontGame(Font font, int fontSize) {
			super();
			mFontSize = fontSize;
			mFont = font;
		}
		
		public Font getFont() {
			return mFont;
		}
		
		public int getFontSize() {
			return mFontSize;
		}
	}
}
