/*
 * A two-sided memory card. At creation it loads its face and back images into separate texture
 * atlases. It then attaches two overlapping sprites to the cards layer and flips between them in
 * two 90-degree half-turns. A background thread starts one half-turn and waits on mSync until the
 * loop listener signals that it is done. The thread then swaps which sprite is visible and runs
 * the second half-turn. When a back-to-face flip completes, the card is reported to PairResult,
 * which later calls rotateBack or hide. Expected order: initInstance, loadScene, then flips, then
 * reset, which also unloads.
 */
package com.veltatro.kidsmemorymatch.sprites.game;

import com.veltatro.kidsmemorymatch.Layer;
import com.veltatro.kidsmemorymatch.audio.SoundAdapter;
import com.veltatro.kidsmemorymatch.audio.sound.SoundAsset;
import com.veltatro.kidsmemorymatch.sprites.Card;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.LoopModifier;

public class GameCard implements Card {

	public static final String TAG = "GameCard";

	private BaseGameActivity mGameActivity;

	private RotationSprite mFace;
	private RotationSprite mBack;

	private TextureRegion mTextureRegionFace;
	private TextureRegion mTextureRegionBack;

	private BitmapTextureAtlas mBitmapTextureAtlasFace;
	private BitmapTextureAtlas mBitmapTextureAtlasBack;

	/**
	 * Each half-turn takes 0.2 s, so a full flip of two half-turns takes about 0.4 s.
	 */
	public static final float DURATION = 0.2f; // Define how fast rotation
												// should be
	public static final float STEP_ROTATION = 90f; // Define how much rotation
													// should be produced
	public static final float TO_ROTATION = 180f;

	/**
	 * One listener is shared by every modifier this card creates; each loop end wakes the rotation
	 * thread.
	 */
	private RotationListener mListenerLoop = new RotationListener();
	private LoopEntityModifier mLoopEntityModifier;

	/**
	 * mSync guards mIsTop and is also the monitor that the rotation thread waits on and the
	 * listener notifies. mIsTop is true from the start of a back-to-face flip until a flip back to
	 * the back side finishes.
	 */
	private final Object mSync = new Object();
	private boolean mIsTop = false;

	private int mSizeCard;

	private Engine mEngine;

	private String mFaceName;
	private String mBackName;

	private Scene mScene;

	private ParticleEffect mParticleEffect;

	private Thread mThread;

	private int mId;

	public GameCard() {
	}

	private GameCard(BaseGameActivity pGameActivity, int pSizeCard,
			String pFaceName, String pBackName, int id) {
		this.mGameActivity = pGameActivity;
		this.mSizeCard = pSizeCard;
		this.mFaceName = pFaceName;
		this.mBackName = pBackName;
		this.mId = id;
	}

	/**
	 * Only factory that also loads textures; a card from the public no-arg constructor has no
	 * resources and cannot be shown.
	 */
	public static GameCard initInstance(BaseGameActivity pGameActivity,
			int pSizeCard, String pFaceName, String pBackName, int id) {
		GameCard card = new GameCard(pGameActivity, pSizeCard, pFaceName,
				pBackName, id);
		card.initResources();
		return card;
	}

	private void initResources() {
		mEngine = mGameActivity.getEngine();
		// Each side gets its own square atlas of mSizeCard, and its image is placed at the atlas
		// origin.
		this.mBitmapTextureAtlasFace = new BitmapTextureAtlas(mSizeCard,
				mSizeCard, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapTextureAtlasBack = new BitmapTextureAtlas(mSizeCard,
				mSizeCard, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mTextureRegionFace = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasFace, mGameActivity,
						mFaceName, 0, 0);
		this.mTextureRegionBack = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasBack, mGameActivity,
						mBackName, 0, 0);

		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasFace);
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasBack);
	}

	@Override
	public void loadScene(Scene pScene, int pPositionX, int pPositionY, int pSize) {

		this.mScene = pScene;

		mFace = new RotationSprite(pPositionX, // X coordinate
				pPositionY, // Y coordinate
				pSize, // Sprite width
				pSize, // Sprite height
				this.mTextureRegionFace); // Texture region
		// The face starts hidden at 270 degrees, which is edge-on, so the second half-turn takes
		// it to 360 and it lies flat.
		mFace.setRotation(270);
		mFace.setVisible(false);
		// The face is attached before the back at the same position, so the back is drawn over it.
		// Only the back is registered as a touch area.
		pScene.getChild(Layer.CARDS.getOrdinal()).attachChild(mFace);

		mBack = new RotationSprite(pPositionX, // X coordinate
				pPositionY, // Y coordinate
				pSize, // Sprite width
				pSize, // Sprite height
				this.mTextureRegionBack) // Texture region
		{
			@Override
			public boolean onAreaTouched(TouchEvent sceneTouchEvent,
					float touchAreaLocalX, float touchAreaLocalY) {

				// Touches are ignored while the card is face up or mid-flip. Returning false lets
				// the touch reach other areas.
				synchronized (mSync) {
					if (mIsTop) {
						return false;
					}
				}

				// Only the down action starts a flip, but every touch accepted here is consumed by
				// returning true.
				if (sceneTouchEvent.isActionDown()) {
					SoundAdapter.playSound(SoundAsset.PRESS_CARD);
					// Rotate from back card to face card
					rotateTop();
				}

				return true;

			}
		};
		pScene.registerTouchArea(mBack);
		pScene.getChild(Layer.CARDS.getOrdinal()).attachChild(mBack);

		mParticleEffect = ParticleEffect.initParticleEffect(mGameActivity,
				mScene, mFace);
	}

	private void rotate(final RotationSprite pSpriteFrom,
			final RotationSprite pSpriteTo, final float pStep) {

		// When the back starts turning, any mismatched pairs still waiting are turned back first.
		// mIsTop is then set, so further touches on this card are ignored.
		if (pSpriteFrom.equals(mBack)) {
			PairResult.resetCards();
			mIsTop = true;
		}

		mThread = new Thread() {

			@Override
			public void run() {

				// The thread holds mSync while it starts the modifier. The listener's notifyAll
				// needs the same lock, so it cannot fire before wait() releases the lock, and the
				// signal is not missed.
				synchronized (mSync) {

					rotateSprite(pSpriteFrom, pStep);

					try {
						mSync.wait();

						// Exactly one sprite is visible when this runs, so the two sprites swap.
						// For example, with back visible and face hidden, the back becomes hidden
						// and the face visible.
						pSpriteFrom.setVisible(pSpriteTo.isVisible());
						pSpriteTo.setVisible(!pSpriteFrom.isVisible());

						rotateSprite(pSpriteTo, pStep);

						mSync.wait();

						// A flip down (to the back) re-enables touches. A completed flip up hands
						// the card to PairResult for pairing.
						if (pSpriteTo.equals(mBack)) {
							mIsTop = false;
						} else if (pSpriteFrom.equals(mBack)) {
							PairResult.updateCard(GameCard.this);
						}

					} catch (InterruptedException e) {
						// reset() interrupts this thread, so a pending wait throws here and the
						// rest of the flip is skipped.
						e.printStackTrace();
					}

				}
				Thread.currentThread().interrupt();
			}
		};

		mThread.start();
	}

	private void rotateSprite(RotationSprite pSprite, float pStep) {

		float rotation = pSprite.getRotation();

		RotationModifier rm = new RotationModifier(DURATION, rotation, rotation
				+ pStep);

		// With one loop, the listener fires once per half-turn. mLoopEntityModifier keeps only the
		// latest modifier, which reset() removes.
		mLoopEntityModifier = new LoopEntityModifier(rm, 1);
		mLoopEntityModifier.setLoopModifierListener(mListenerLoop);
		pSprite.registerEntityModifier(mLoopEntityModifier); // start rotation
	}

	/**
	 * Rotates the back 0 to 90 and then the face 270 to 360, starting from whatever rotation each
	 * sprite currently has.
	 */
	public void rotateTop() {
		rotate(mBack, mFace, STEP_ROTATION);
	}

	/**
	 * Reverses rotateTop: the face goes 360 to 270, then the back 90 to 0.
	 */
	public void rotateBack() {
		rotate(mFace, mBack, -STEP_ROTATION);
	}

	/**
	 * Removing a matched card here only triggers its particle effect.
	 */
	public void hide() {
		showEffect();
	}

	private void showEffect() {
		mParticleEffect.showEffect();
	}

	@Override
	public void unloadScene() {
		// Sprites leave the scene and its touch areas before their buffers and textures are freed.
		mScene.unregisterTouchArea(mBack);
		mScene.getChild(Layer.CARDS.getOrdinal()).detachChild(mFace);
		mScene.getChild(Layer.CARDS.getOrdinal()).detachChild(mBack);

		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mFace.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mBack.getVertexBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mTextureRegionFace.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mTextureRegionBack.getTextureBuffer());

		mEngine.getTextureManager().unloadTexture(mBitmapTextureAtlasFace);
		mEngine.getTextureManager().unloadTexture(mBitmapTextureAtlasBack);

		// Requires a prior loadScene, because mScene, the sprites and mParticleEffect are all used
		// here.
		mParticleEffect.freeResources();
	}

	@Override
	public void reset() {
		// Does nothing if the card was never loaded, since mFace is only set by loadScene.
		if (mFace != null) {
			mIsTop = false;

			// Only the most recent modifier is tracked, so it is unregistered from both sprites
			// because either one may be running it.
			mFace.unregisterEntityModifier(mLoopEntityModifier);
			mBack.unregisterEntityModifier(mLoopEntityModifier);

			if (mThread != null) {
				mThread.interrupt();
			}

			// If the particle system is attached to the particle layer, it is detached and its
			// timer handler is unregistered. getChildIndex returns -1 when it is not attached.
			ParticleSystem particleSystem = mParticleEffect
					.getParticleSystem();
			if (particleSystem != null) {
				particleSystem.reset();

				int index = mScene.getChild(Layer.PARTICLE.getOrdinal())
						.getChildIndex(particleSystem);
				if (index != -1) {
					mScene.getChild(Layer.PARTICLE.getOrdinal()).detachChild(
							particleSystem);
					mScene.unregisterUpdateHandler(mParticleEffect
							.getParticleTimerHandler());

				}
			}

			unloadScene();
		}
	}

	@Override
	public String toString() {
		return new StringBuilder(super.toString()).append(" - Id = ")
				.append(getId()).toString();
	}

	@Override
	public int hashCode() {
		return getId();
	}

	/**
	 * Equality and hash use only the id. PairResult treats two cards as a match when equals holds,
	 * so both cards of a pair must share an id, and cards with different ids never match.
	 */
	@Override
	public boolean equals(Object obj) {

		if (this == obj)
			return true;

		if (obj == null || getClass() != obj.getClass())
			return false;

		GameCard item = (GameCard) obj;

		return getId() == item.getId();

	}

	private class RotationListener implements
			LoopModifier.ILoopModifierListener<IEntity> {

		@Override
		public void onLoopFinished(LoopModifier<IEntity> pLoopModifier,
				int pLoop, int pLoopCount) {

			synchronized (mSync) {
				// With a loop count of 1, this runs once per half-turn and wakes the rotation
				// thread waiting on mSync.
				mSync.notifyAll();
			}
		}

		@Override
		public void onLoopStarted(LoopModifier<IEntity> pLoopModifier,
				int pLoopCount, int pInitialLoopCount) {

		}

	}

	public int getId() {
		return mId;
	}

	public void setId(int mId) {
		this.mId = mId;
	}

}
