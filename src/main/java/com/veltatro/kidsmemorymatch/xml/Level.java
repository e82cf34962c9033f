/*
 * Holds one memory-match level read from XML and turns it into a shuffled deck of game cards plus
 * a full-screen background sprite. Setters fill in the grid, card size, asset names and face list.
 * The public init(activity, scene) must then run once to store the activity and scene, compute the
 * pair count and build a first background. Each create() tears the last round down through reset()
 * and deals a new one through the private init().
 */
package com.veltatro.kidsmemorymatch.xml;

import com.veltatro.kidsmemorymatch.Layer;
import com.veltatro.kidsmemorymatch.MemoryCamera;
import com.veltatro.kidsmemorymatch.sprites.Card;
import com.veltatro.kidsmemorymatch.sprites.game.GameCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Level {

	private int mCols = 0; // horizontal
	private int mRows = 0; // vertical
	private int mSize = 0; // card size

	private int mCountPairs = 0;

	private String mBack = null; // cards back

	private BitmapTextureAtlas mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;
	private Sprite mBackgroundSprite = null;

	private Scene mLevelScene = null; // scene
	private List<String> mTopList = new ArrayList<String>(); // only top sides
																// of cards
	private String mBackground;
	private List<Card> mCards = new ArrayList<Card>();
	private BaseGameActivity mBaseGameActivity;

	public void addTop(String src) {
		mTopList.add(src);
	}

	public void init(BaseGameActivity baseGameActivity, Scene levelScene) {
		mBaseGameActivity = baseGameActivity;
		mLevelScene = levelScene;
		// Integer division: 4 cols by 3 rows gives 6 pairs (12 cards), while 5 by 3 gives 7 pairs
		// (14 cards), leaving one cell unused when the product is odd.
		mCountPairs = (mCols * mRows) / 2;
		mLevelScene.reset();
		mLevelScene.detachChildren();

		initBackground();
	}

	private void init() {
		// clear before start
		mLevelScene.getChild(Layer.BACKGROUND.getOrdinal()).detachChildren();
		mLevelScene.getChild(Layer.CARDS.getOrdinal()).detachChildren();
		mLevelScene.clearTouchAreas();

		// Shuffling the faces first makes each round deal a random subset when the XML lists more
		// faces than pairs; fewer faces than mCountPairs makes get(i) throw.
		Collections.shuffle(mTopList);
		mCards.clear();
		for (int i = 0; i < mCountPairs; i++) {
			// The two calls give both cards of a pair the same face and the same id i.
			addCard(mBaseGameActivity, mTopList.get(i), i);
			addCard(mBaseGameActivity, mTopList.get(i), i);
		}
		// Pairs were added side by side, so the deck is shuffled again to spread them out.
		Collections.shuffle(mCards);

		initBackground();
	}

	private void addCard(BaseGameActivity baseGameActivity, String face, int id) {
		GameCard card = GameCard.initInstance(baseGameActivity, mSize, face, mBack,
				id);
		mCards.add(card);
	}

	// create background
	private void initBackground() {
		final Engine engine = mBaseGameActivity.getEngine();

		mBackgroundTexture = new BitmapTextureAtlas(512, 1024,
				TextureOptions.DEFAULT);

		mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBackgroundTexture, mBaseGameActivity,
						getBackground(), 0, 0);
		engine.getTextureManager().loadTexture(mBackgroundTexture);

		// The cast requires the engine camera to be a MemoryCamera; the sprite spans its width and
		// full height and is only built here, not attached, so callers reach it through
		// getBackgroundSprite.
		final MemoryCamera camera = (MemoryCamera) engine.getCamera();

		mBackgroundSprite = new Sprite(0, 0, camera.getWidth(),
				camera.getFullHeight(), mBackgroundTextureRegion);
	}

	public void create() {
		reset();
		init();
	}

	public void reset() {
		// destroyBackground dereferences mLevelScene, mBackgroundSprite and the background
		// texture, so reset and create must not run before the public init has set them.
		destroyBackground();
		for (Card card : mCards) {
			card.reset();
		}
	}

	private void destroyBackground() {
		// The sprite is detached from the BACKGROUND layer before its vertex and texture buffers
		// and the texture are unloaded, so the scene holds nothing that uses freed GPU data.
		mLevelScene.getChild(Layer.BACKGROUND.getOrdinal()).detachChild(
				mBackgroundSprite);
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mBackgroundSprite.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mBackgroundTextureRegion.getTextureBuffer());

		mBaseGameActivity.getEngine().getTextureManager()
				.unloadTexture(mBackgroundTexture);
	}

	public String getBack() {
		return mBack;
	}

	public String getBackground() {
		return mBackground;
	}

	public Sprite getBackgroundSprite() {
		return mBackgroundSprite;
	}

	public List<Card> getCards() {
		return mCards;
	}

	public int getCols() {
		return mCols;
	}

	public int getCountPairs() {
		return mCountPairs;
	}

	public int getRows() {
		return mRows;
	}

	public Scene getScene() {
		return mLevelScene;
	}

	public int getSize() {
		return mSize;
	}

	public List<String> getTopList() {
		return mTopList;
	}

	public void setBack(String back) {
		mBack = back;
	}

	public void setBackground(String background) {
		mBackground = background;
	}

	public void setCards(List<Card> cards) {
		mCards = cards;
	}

	public void setCols(int cols) {
		mCols = cols;
	}

	public void setRows(int rows) {
		mRows = rows;
	}

	public void setSize(int size) {
		mSize = size;
	}

	public void setTopList(List<String> topList) {
		mTopList = topList;
	}
}
