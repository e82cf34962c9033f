/*
 * Shows a short star burst around a sprite. initParticleEffect builds the one shared instance,
 * which holds a star texture and a circle-outline emitter sized from the sprite. Each showEffect
 * call builds a new particle system from them, attaches it to the particle layer and stops its
 * spawning after TIME_EFFECT seconds. ParticleContainer keeps the list of shown systems and, under
 * mSync, a count of running ones, and wakes a waiter on mSync when that count reaches zero or the
 * effects are cleared.
 */
package com.veltatro.kidsmemorymatch.sprites.game;

import android.opengl.GLES20;

import com.veltatro.kidsmemorymatch.Layer;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ParticleEffect {

	/**
	 * The instance that the static helpers and ParticleContainer use; each initParticleEffect call
	 * replaces it.
	 */
	public static ParticleEffect mParticleEffect;
	
	public static final String PARTICLE_ASSET = "particle_star.png";
	/**
	 * Multiplied by the sprite width to get the particle scale, so a sprite 200 wide gives
	 * particles that start at scale 1.0 and grow to 2.0.
	 */
	public static final float SCALE = 0.005f;
	private static final int PARTICLES_MAX = 200;
	private static final float RATE_MIN = 50f;
	private static final float RATE_MAX = 50f;
	/**
	 * Seconds that a system keeps spawning, and also seconds that each particle lives.
	 */
	public static final float TIME_EFFECT = 1.0f;
	
	private BaseParticleEmitter mCircleParticleEmitter;
	private ParticleSystem mParticleSystem;
	private TextureRegion mParticleTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BaseGameActivity mContext;
	private Engine mEngine;
	private float mScale;
	private Scene mScene;
	
	private TimerHandler mParticleTimerHandler;
	
	private ParticleEffect(BaseGameActivity context, Scene scene) {
		this.mContext = context;
		this.mScene = scene;
		this.mEngine = context.getEngine();
	}
	
	public static ParticleEffect initParticleEffect(BaseGameActivity context, Scene scene, RotationSprite rotationSprite) {
		// Assigned before initParticleSystem runs, because that method reads the atlas and context
		// through mParticleEffect.
		ParticleEffect.mParticleEffect = new ParticleEffect(context, scene);
		mParticleEffect.initParticleSystem(rotationSprite);
		return mParticleEffect;
	}
	
	private void initParticleSystem(RotationSprite rotationSprite) {
		mBitmapTextureAtlas = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mParticleEffect.mBitmapTextureAtlas, mParticleEffect.mContext, PARTICLE_ASSET, 0, 0);
		
		// The atlas must be loaded before any system using the region is drawn; freeResources
		// unloads it again.
		mEngine.getTextureManager().loadTexture(mParticleEffect.mBitmapTextureAtlas);
		
		mScale = SCALE * (rotationSprite.getWidth());
		
        float cX = rotationSprite.getWidth()/2;
        float cY = rotationSprite.getHeight()/2;
        
        float x = rotationSprite.getX() + cX;
        float y = rotationSprite.getY() + cY;

    	// The circle sits on the sprite's centre with a radius of half its width, so a 200 by 100
    	// sprite at (100, 50) gives radius 100 around (200, 100).
    	mCircleParticleEmitter = new CircleOutlineParticleEmitter(x, y, cX);
	}

	public TimerHandler createTimeHandler(final ParticleSystem pParticleSystem) {
	  // Fires once, TIME_EFFECT seconds after it is registered, because the repeat flag is false;
	  // it overwrites mParticleTimerHandler, so the getter returns only the latest handler.
	  mParticleTimerHandler = new TimerHandler(TIME_EFFECT, false, new ITimerCallback() 
		 {                 
	        public void onTimePassed(final TimerHandler pTimerHandler) 
	        {
	           // Only new spawns stop here; particles already alive run on until ExpireModifier
	           // ends them, and the running count drops by one.
	           pParticleSystem.setParticlesSpawnEnabled(false);
	           mScene.unregisterUpdateHandler(pTimerHandler);
	           ParticleContainer.decreaseParticleSystem();
	        }
	     });
		return mParticleTimerHandler;
    } 
	
	public void freeResources() {
		BufferObjectManager.getActiveInstance().unloadBufferObject(mParticleTextureRegion.getTextureBuffer());
		mEngine.getTextureManager().unloadTexture(mParticleEffect.mBitmapTextureAtlas);
	}
	
	public ParticleSystem createParticleSystem() {
		// Each call builds a new system that shares the one emitter and texture region, spawning
		// 50 particles a second with at most 200 alive.
		mParticleSystem = new ParticleSystem(mCircleParticleEmitter, RATE_MIN, RATE_MAX, PARTICLES_MAX, mParticleEffect.mParticleTextureRegion);
		// Additive blending, so overlapping stars brighten instead of covering each other.
		mParticleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		// Each particle grows from mScale to twice mScale between 0.1 and 0.5 seconds of its life.
		mParticleSystem.addParticleModifier(new ScaleModifier(mScale, 2 * mScale, 0.1f, 0.5f));
		mParticleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
		mParticleSystem.addParticleModifier(new ColorModifier(1.0f, 1.0f, 1.0f, 1.0f, 0, 1,  2.5f, 5.5f));
		// Fades from opaque to clear between 0.2 and 0.8 seconds of the particle's life.
		mParticleSystem.addParticleModifier(new AlphaModifier(1.0f, 0.0f, 0.2f, 0.8f));
		mParticleSystem.addParticleModifier(new ExpireModifier(TIME_EFFECT));
		return mParticleSystem;
	}
	
	public void showEffect() {
		final ParticleSystem particleSystem = createParticleSystem();
		// Counted at once on the calling thread, while attaching and timer registration wait for
		// the update thread.
		ParticleContainer.registerParticleSystem(particleSystem);
		
		mContext.runOnUpdateThread(new Runnable() {		
			@Override
			public void run() {
				mScene.getChild(Layer.PARTICLE.getOrdinal()).attachChild(particleSystem);
				mScene.registerUpdateHandler(createTimeHandler(particleSystem));
			}
		});
	}
	
	public static void clearEffects() {
		ParticleContainer.clearParticleSystemList();
	}
	
	public ParticleSystem getParticleSystem() {
		return mParticleSystem;
	}
	
	public TimerHandler getParticleTimerHandler() {
		return mParticleTimerHandler;
	}
	
	public static class ParticleContainer {
		
		private static List<ParticleSystem> mParticleSystemList = new ArrayList<ParticleSystem>();
		public static final Object mSync = new Object();
		public static int inc = 0;
		public static void clearParticleSystemList() {
			synchronized (mSync) {
				// If effects are still running, the count is forced to zero and one waiter on
				// mSync is woken, as if every effect had finished.
				if (!checkInc()) {
					resetInc();
					mSync.notify();
				}
			}
			// Does nothing if initParticleEffect has never run; otherwise detaching happens on the
			// update thread.
			if (mParticleEffect != null) {
				mParticleEffect.mContext.runOnUpdateThread(new Runnable() {		
					@Override
					public void run() {
						// Systems stay in this list after their timer fires, so this is the only
						// place where they are detached and dropped.
						for (ParticleSystem particleSystem: mParticleSystemList) {
							particleSystem.reset();
							mParticleEffect.mScene.getChild(Layer.PARTICLE.getOrdinal()).detachChild(particleSystem);
							mParticleEffect.mScene.unregisterUpdateHandler(mParticleEffect.getParticleTimerHandler());
						}
						mParticleSystemList.clear();
					}
				});
			}
		}
		
		public static void registerParticleSystem(ParticleSystem particleSystem) {
			synchronized (mSync) {
				mParticleSystemList.add(particleSystem);
				inc++;
			}
		}
				
		public static void decreaseParticleSystem() {
			synchronized (mSync) {
				inc--;
				// A count that has gone negative is reset to zero, so later checks start from zero
				// again.
				if (checkInc()) {
					resetInc();
					mSync.notify();
				}
			}
		}
		
		public static boolean checkInc() {
			return inc <= 0;
		}
		
		public static void resetInc() {
			ParticleContainer.inc = 0;
		}
	}
}
