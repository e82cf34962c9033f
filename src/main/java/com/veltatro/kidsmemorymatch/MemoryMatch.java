/*
 * Main AndEngine activity of the memory game. It sets up the screen, camera, textures, sound and
 * menus, then swaps child scenes on one main scene between the menus and a level scene. Starting a
 * game takes a Level from the ResourceContainer cache or loads it, creates a ResultListener that
 * counts matched pairs, and lays the cards out on a centered grid. When the last pair is found,
 * the listener calls showGameCompleteMenu. mGameStatus tells the key and back handlers whether the
 * main menu or a level is active. Most scene swaps are posted with runOnUpdateThread so they
 * happen on the engine's update thread.
 */
package com.veltatro.kidsmemorymatch;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.veltatro.ads.AdsAdapter;
import com.veltatro.ads.AdsUtility;
import com.veltatro.kidsmemorymatch.audio.SoundAdapter;
import com.veltatro.kidsmemorymatch.audio.sound.SoundAsset;
import com.veltatro.kidsmemorymatch.menu.Menu;
import com.veltatro.kidsmemorymatch.menu.MenuSceneMemory;
import com.veltatro.kidsmemorymatch.menu.main.GameMenu;
import com.veltatro.kidsmemorymatch.menu.main.GameOptionsMenu;
import com.veltatro.kidsmemorymatch.menu.main.PlayMenu;
import com.veltatro.kidsmemorymatch.menu.scene.GameCompleteMenu;
import com.veltatro.kidsmemorymatch.menu.scene.QuitGameMenu;
import com.veltatro.kidsmemorymatch.sprites.Card;
import com.veltatro.kidsmemorymatch.sprites.game.PairResult;
import com.veltatro.kidsmemorymatch.sprites.game.ParticleEffect;
import com.veltatro.kidsmemorymatch.utils.GlobalUtils;
import com.veltatro.kidsmemorymatch.utils.SceneUtility;
import com.veltatro.kidsmemorymatch.xml.Level;
import com.veltatro.kidsmemorymatch.xml.LevelLoader;

import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.xml.sax.SAXException;

public class MemoryMatch extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener{
	public static final String TAG = "MemoryMatch";

	public static final String MAIN_MENU_MUSIC = "music.mid";

	public static final String GAME_BACKGROUND = "main_menu_background.jpg";
	
	/**
	 * Share of a grid cell used as the gap between cards; for example, a 120 px cell gives a 12 px
	 * gap.
	 */
	public static final float DENSITY_SEPARATOR = 0.1f;
	
	private MemoryCamera mCamera;
	
	private int mCameraWidth;
	private int mCameraHeight;
	/**
	 * Card side and gap in pixels, set by initScale for each level and read by initScene.
	 */
	private int mSizeSprite;
	private int mSepPx;
	
	/**
	 * OPENED means the main menu is showing; any other value means mLevel holds the level in play,
	 * which onBackPressed relies on.
	 */
	private GameStatus mGameStatus = GameStatus.OPENED;
	private BitmapTextureAtlas mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;
	private Sprite mBackgroundSprite;
	private Scene mMainScene;
	private Level mLevel;
	
	private ResultListener mResultListener;
	
	private GameMenu mGameMenu;
	private PlayMenu mPlayMenu;
	private GameOptionsMenu mGameOptionsMenu;
	private GameCompleteMenu mGameCompleteMenu;
	private QuitGameMenu mQuitGameMenu;

	/**
	 * Builds the views by hand: the render surface is centered in a RelativeLayout that fills the
	 * window, and ads start once the content view is set.
	 */
	@Override
	protected void onSetContentView() {
		super.onSetContentView();

		final RelativeLayout relativeLayout = new RelativeLayout(this);

		final ViewGroup.LayoutParams layoutParams =
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT
				);

		// A new surface view is put into the same field and given the engine as renderer, so the
		// engine draws into this centered view.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(mEngine);

		final RelativeLayout.LayoutParams relativeLayoutLayoutParams =
				new RelativeLayout.LayoutParams(
						super.createSurfaceViewLayoutParams()
				);
		relativeLayoutLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		relativeLayout.addView(this.mRenderSurfaceView, relativeLayoutLayoutParams);

		this.setContentView(relativeLayout, layoutParams);
		AdsAdapter.init(this);
	}

	@Override
	public Engine onLoadEngine() {
		final Display display = getWindowManager().getDefaultDisplay();
		final int displayWidth = display.getWidth();
		final int displayHeight = display.getHeight();

		// The camera matches the display size in pixels, and RatioResolutionPolicy keeps that
		// aspect ratio.
		this.mCamera = new MemoryCamera(0, 0, displayWidth, displayHeight);
		this.mCamera.setZClippingPlanes(-100.f, 100.f);
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(displayWidth, displayHeight), this.mCamera);
		engineOptions.setNeedsSound(true);
		engineOptions.setNeedsMusic(true);
		
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		// GlobalUtils.init runs before the camera size is read, because MemoryCamera.getHeight
		// subtracts the ad height from GlobalUtils.
		GlobalUtils.init(this);
		
		// The static level cache outlives this activity within the process, so it is emptied
		// before new resources load.
		ResourceContainer.clear();
		
		mCameraWidth = (int) mCamera.getWidth();
		// This height leaves out the ad strip, so cards are laid out only in the remaining area.
		mCameraHeight = (int) mCamera.getHeight();
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(GlobalUtils.PATH_ASSET);
		FontFactory.setAssetBasePath(GlobalUtils.FONT_PATH);
		SoundFactory.setAssetBasePath(GlobalUtils.SOUND_PATH);
		MusicFactory.setAssetBasePath(GlobalUtils.SOUND_PATH);
		
		// The background image is loaded at the atlas origin, and its texture goes to the engine's
		// manager so it can be drawn.
		this.mBackgroundTexture = new BitmapTextureAtlas(512, 1024, TextureOptions.DEFAULT);
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, GAME_BACKGROUND, 0, 0);
		
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
		
		SoundAdapter.init(this, mEngine);
		
		Menu.init(this, mEngine);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		mGameMenu = (GameMenu) Menu.getGameMenu();
		mPlayMenu = (PlayMenu) Menu.getPlayMenu();
		mGameOptionsMenu = Menu.getGameOptionsMenu();
		mGameCompleteMenu = Menu.getGameCompleteMenu();
		mQuitGameMenu = Menu.getQuitGameMenu();
		
		// init background
		this.mBackgroundSprite = new Sprite(0, 0, mCameraWidth, mCamera.getFullHeight(), mBackgroundTextureRegion) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		
		// init main scene
		this.mMainScene = new Scene();
		// The background spans the full camera height, ad strip included, and is attached first so
		// it draws beneath the menus.
		this.mMainScene.attachChild(mBackgroundSprite);
		initMainScene();
		
		SoundAdapter.playMusic(MAIN_MENU_MUSIC);

		return this.mMainScene;
	}
	@Override
	public void onLoadComplete() {
	}
	private void initMainScene() {
		SceneUtility.attachChildScene(this.mMainScene, mGameMenu);
		setGameStatus(GameStatus.OPENED);
	}
	/**
	 * Cards are placed column by column: the outer loop walks x, and the inner loop fills that
	 * column top to bottom. With a 480x800 area and 4 columns by 5 rows, initScale gives size 105
	 * and gap 12. The grid is then 456 wide and 573 high, so it starts at x=12 and y=114.
	 */
	public void initScene(Scene scene, Level level) {
		int sizeX = level.getCols();
		int sizeY = level.getRows();

		List<Card> cards = level.getCards();
		
		initScale(sizeX, sizeY);
		
		int x = (mCameraWidth / 2) - ((mSizeSprite * sizeX) + mSepPx * (sizeX - 1)) / 2;
		int y = (mCameraHeight / 2) - ((mSizeSprite * sizeY) + mSepPx * (sizeY - 1)) / 2;
		int step;
		Iterator<Card> iterator = cards.iterator();
		// An empty list places nothing. Otherwise the list must hold at least cols*rows cards, or
		// iterator.next throws NoSuchElementException.
		if (iterator.hasNext()) {
			step = (mSizeSprite + mSepPx);
			for (int i = 0; i < sizeX; i++) {
				// y goes back to the top edge of the grid for each new column.
				y = (mCameraHeight / 2) - ((mSizeSprite * sizeY) + mSepPx * (sizeY - 1)) / 2;
				for (int j = 0; j < sizeY; j++) {
					Card card = iterator.next();

					card.loadScene(scene, x, y, mSizeSprite);
					y += step;
				}
				x += step;
			}			
		}
	}
	/**
	 * The smaller cell side sets the scale. Its axis holds sizeCol cards and sizeCol+1 gaps, so
	 * the other axis still fits. For example, 480/4=120 is less than 800/5=160, so the gap is 12
	 * and the size is (480-60)/4=105. Both counts must be above zero.
	 */
	private void initScale(int sizeX, int sizeY) {
		int cellWidth = mCameraWidth / sizeX;
		int cellHeight = mCameraHeight / sizeY;
		int sizeRow;
		int sizeCol;
		
		if (cellWidth < cellHeight) {
			mSepPx=  (int) (cellWidth * DENSITY_SEPARATOR);
			sizeRow = mCameraWidth;
			sizeCol = sizeX;
		} else {
			mSepPx=  (int) (cellHeight * DENSITY_SEPARATOR);
			sizeRow = mCameraHeight;
			sizeCol = sizeY;
		}
		mSizeSprite = (sizeRow - (mSepPx * (sizeCol + 1))) / sizeCol;
	}
	
	/**
	 * Every key press plays the button sound, even keys passed on to super. The menu key opens
	 * options on the main menu and the play menu inside a level.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
		if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (GameStatus.OPENED.equals(getGameStatus())) {
				this.showGameOptionsMenu();
			} else {
				this.showPlayMenu();				
			}
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}
	
	/**
	 * Every menu scene that reports clicks here must be a MenuSceneMemory; the clicked item is
	 * handled by that menu's checkMenuItem.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		MenuSceneMemory menu = (MenuSceneMemory) pMenuScene;
		SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
		return menu.checkMenuItem(this, pMenuItem);
	}

	/**
	 * In a level, back first closes an open play menu and otherwise returns to the main menu. On
	 * the main menu, it goes to showQuitMenu.
	 */
	@Override
	public void onBackPressed() {
		GameStatus gameStatus = getGameStatus();
		
		if (!GameStatus.OPENED.equals(gameStatus)) {
			Scene playScene = mLevel.getScene();
			if (SceneUtility.hasChildScene(playScene, mPlayMenu)) {
				mPlayMenu.back();
			} else {
				this.showMainMenu();
			}
		} else {
			this.showQuitMenu();
		}
	}
	
	@Override
	public void onResumeGame() {
		SoundAdapter.restoreMusic();
	}
	
	/**
	 * Music is released while paused and restored on resume.
	 */
	@Override
	public void onPauseGame() {
		SoundAdapter.destroyMusic();
	}
	/**
	 * Acts as a toggle: the play menu is attached if absent, with its sound item refreshed first,
	 * or backed out of if already open.
	 */
	public void showPlayMenu() {
		Scene playScene = mLevel.getScene();
		if (!SceneUtility.hasChildScene(playScene, mPlayMenu)) {
			mPlayMenu.updateSound();
			SceneUtility.attachChildScene(playScene, mPlayMenu);
		} else {
			mPlayMenu.back();
		}
	}
	/**
	 * A child already open on the game menu is closed instead, so pressing again does not stack
	 * menus.
	 */
	public void showGameOptionsMenu() {
		if (mGameMenu.hasChildScene()) {
			mGameMenu.getChildScene().back();
		} else {
			mGameOptionsMenu.updateSound();
			SceneUtility.attachChildScene(mMainScene, mGameOptionsMenu);
		}
	}
	/**
	 * Does nothing unless the main menu is showing.
	 */
	public void showQuitMenu() {
		if (GameStatus.OPENED.equals(getGameStatus())) {
			if (mGameMenu.hasChildScene()) {
				mGameMenu.getChildScene().back();
			} else {
				SceneUtility.attachChildScene(mMainScene, mQuitGameMenu);
			}
		}
	}

	/**
	 * Particles are cleared at once, but the scene rebuild runs on the update thread. mLevel must
	 * already be set, because it is reset here.
	 */
	public void showMainMenu() {
		ParticleEffect.clearEffects();
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				SceneUtility.clearChildScene(mMainScene);
				mLevel.reset();
				initMainScene();
				setGameStatus(GameStatus.OPENED);
			}
		});
	}
	/**
	 * Reached from ResultListener after the last pair. Any child scene, such as the play menu, is
	 * removed before the complete menu is attached. After that, an interstitial is offered if
	 * initLevelStatus armed one.
	 */
	public void showGameCompleteMenu() {
		setGameStatus(GameStatus.COMPLETED);
		Scene playScene = mLevel.getScene();
		SceneUtility.clearChildScene(playScene);
		SceneUtility.attachChildScene(playScene, mGameCompleteMenu);
		// ads
		AdsUtility.showInterstitial();
	}
	public void showMoreGames() {
		Intent intentMore = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_more_games)));
		startActivity(intentMore);
	}
	public void quitGame() {
		finish();
	}
	/**
	 * Attaches one empty Entity per Layer value, so child i of the level scene is the layer with
	 * ordinal i. getChild(Layer.X.getOrdinal()) depends on this order.
	 */
	private void initLevelScene() {
		Scene scene = mLevel.getScene();
		int layerSize = Layer.values().length;
		
		for (int i = 0; i < layerSize; i++) {
			scene.attachChild(new Entity());
		}
	}
	
	public void startGame(GameMenu.MenuConstants menuConstants) {
		SoundAdapter.playSound(SoundAsset.LEVEL_START);
		
		// reset resources
		ParticleEffect.clearEffects();

		// Levels are cached per menu choice, so layers are attached only on the first load, and
		// later starts reuse the same Level and scene.
		if (ResourceContainer.containsLevel(menuConstants)) {
			mLevel = ResourceContainer.getLevel(menuConstants);
		} else {
			try {
				mLevel = LevelLoader.loadLevelFromAsset(this, menuConstants);
				// init layers
				initLevelScene();
				ResourceContainer.addLevel(menuConstants, mLevel);
			} catch (SAXException e) {
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
			}
		}
		
		// The main menu is removed and the level is built before the level scene is attached.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				SceneUtility.clearChildScene(mMainScene);
				initLevelStatus();
				SceneUtility.attachChildScene(mMainScene, mLevel.getScene());				
			}
		});
	}

	/**
	 * Replays the current level: child scenes such as the complete menu are removed from its
	 * scene, and the level is rebuilt. mLevel must already be set.
	 */
	public void startGame() {
		SoundAdapter.playSound(SoundAsset.LEVEL_START);
		
		// reset resources
		ParticleEffect.clearEffects();
		
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				SceneUtility.clearChildScene(mLevel.getScene());
				initLevelStatus();
			}
		});
	}
	
	/**
	 * The new listener, sized to this level's pair count, is handed to PairResult before play
	 * starts. The old count is dropped on each start.
	 */
	private void initLevelStatus() {
		mResultListener = new ResultListener(this, mLevel.getCountPairs());
		PairResult.init(mResultListener);
		setGameStatus(GameStatus.STARTED);
		mLevel.create();
		// The background goes into the BACKGROUND layer, beneath the particles and cards.
		mLevel.getScene().getChild(Layer.BACKGROUND.getOrdinal()).attachChild(mLevel.getBackgroundSprite());
		initScene(mLevel.getScene(), mLevel);

		// ads
		AdsUtility.initInterstitial();
	}
	
	public GameStatus getGameStatus() {
		return mGameStatus;
	}

	public void setGameStatus(GameStatus gameStatus) {
		this.mGameStatus = gameStatus;
	}
}
