/*
 * Persists one music on/off flag in a private SharedPreferences file. The flag reads as on until a
 * value is saved.
 */
package com.veltatro.kidsmemorymatch.audio;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences control class.
 * 
 */
public class Options {
    /**
     * The file name is this class's fully qualified name, so moving or renaming the class loses
     * saved settings.
     */
    private static final String DEFENDCASTLE_OPTIONS = Options.class.getName();
    private static final String OPT_MUSIC = "music";
    private static final boolean OPT_MUSIC_DEF = true;

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(DEFENDCASTLE_OPTIONS, Context.MODE_PRIVATE);
    }
    
    public static boolean getMusic(Context context){
        return getPreferences(context).getBoolean(OPT_MUSIC, OPT_MUSIC_DEF);
    }
    
    public static boolean putMusic(Context context, boolean isMusic){
        // commit writes synchronously and returns whether the write succeeded.
        return getPreferences(context).edit().putBoolean(OPT_MUSIC, isMusic).commit();
    }

}
