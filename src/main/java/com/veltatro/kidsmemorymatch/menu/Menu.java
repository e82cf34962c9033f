/*
 * Builds the game's five menu scenes once and hands them out through static getters. init creates
 * the single shared instance and calls initMenuScene on each scene right after constructing it, so
 * every getter returns a ready scene. The getters dereference that instance, so init must run
 * before any of them. Calling init again replaces every scene with a freshly built one.
 */
package com.veltatro.kidsmemorymatch.menu;

import com.veltatro.kidsmemorymatch.MemoryMatch;
import com.veltatro.kidsmemorymatch.menu.main.GameMenu;
import com.veltatro.kidsmemorymatch.menu.main.GameOptionsMenu;
import com.veltatro.kidsmemorymatch.menu.main.PlayMenu;
import com.veltatro.kidsmemorymatch.menu.scene.GameCompleteMenu;
import com.veltatro.kidsmemorymatch.menu.scene.QuitGameMenu;

import org.anddev.andengine.engine.Engine;

public class Menu {
    /**
     * Set only by init and null until then.
     */
    private static Menu mMenu;
    private MenuSceneMemory mGameMenu;
    private MenuSceneMemory mPlayMenu;
    private GameCompleteMenu mGameCompleteMenu;
    private QuitGameMenu mQuitGameMenu;
    private GameOptionsMenu mGameOptionsMenu;
    private MemoryMatch mContext;
    private Engine mEngine;

    private Menu(MemoryMatch context, Engine engine) {
        super();
        this.mContext = context;
        this.mEngine = engine;
    }

    public static void init(MemoryMatch context, Engine engine) {
        mMenu = new Menu(context, engine);
        mMenu.initMenus();
    }

    private void initMenus() {
        mGameMenu = new GameMenu(mEngine, mContext);
        mGameMenu.initMenuScene();

        mPlayMenu = new PlayMenu(mEngine, mContext);
        mPlayMenu.initMenuScene();
        
        mGameOptionsMenu = new GameOptionsMenu(mEngine, mContext);
        mGameOptionsMenu.initMenuScene();
        
        mGameCompleteMenu = new GameCompleteMenu(mEngine, mContext);
        mGameCompleteMenu.initMenuScene();
        
        mQuitGameMenu = new QuitGameMenu(mEngine, mContext);
        mQuitGameMenu.initMenuScene();
    }

    /**
     * Typed as the base class, so callers see only the shared menu-scene methods.
     */
    public static MenuSceneMemory getGameMenu() {
        return mMenu.mGameMenu;
    }
    
    public static MenuSceneMemory getPlayMenu() {
        return mMenu.mPlayMenu;
    }

    public static GameCompleteMenu getGameCompleteMenu() {
        return mMenu.mGameCompleteMenu;
    }
    
    public static QuitGameMenu getQuitGameMenu() {
        return mMenu.mQuitGameMenu;
    }
    
    public static GameOptionsMenu getGameOptionsMenu() {
        return mMenu.mGameOptionsMenu;
    }

}
