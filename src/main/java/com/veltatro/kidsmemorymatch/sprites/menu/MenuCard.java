package com.veltatro.kidsmemorymatch.sprites.menu;

import com.veltatro.kidsmemorymatch.sprites.Card;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Theme card on the main menu: a menu item whose id is the theme's ordinal, laid out like a level
 * card. It shows tile 0 of its menu image normally and tile 1 while selected.
 */
public class MenuCard extends Sprite implements Card, IMenuItem {

	private final int mId;
	private final TiledTextureRegion mTiledTextureRegion;
	private Scene mScene;

	public MenuCard(final int pId, final TiledTextureRegion pTiledTextureRegion) {
		super(0, 0, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
		this.mId = pId;
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	@Override
	public int getID() {
		return this.mId;
	}

	@Override
	public void onSelected() {
		this.mTiledTextureRegion.setCurrentTileIndex(1);
	}

	@Override
	public void onUnselected() {
		this.mTiledTextureRegion.setCurrentTileIndex(0);
	}

	@Override
	public void loadScene(final Scene pScene, final int pPositionX, final int pPositionY, final int pSize) {
		// The menu scene already holds the card as an item; here it only gets its place and size.
		this.mScene = pScene;
		this.setPosition(pPositionX, pPositionY);
		this.setWidth(pSize);
		this.setHeight(pSize);
	}

	@Override
	public void unloadScene() {
		this.mScene.detachChild(this);
	}
}
