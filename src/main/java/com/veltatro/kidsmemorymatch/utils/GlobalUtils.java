/*
 * Holds asset paths and converts dp to pixels, which also gives the ad height and screen
 * positions; it also formats times as text.
 */
package com.veltatro.kidsmemorymatch.utils;

import android.content.Context;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GlobalUtils {

	
	public static final String FONT_PATH = "font/";
	public static final String FONT_NAME = "Bayday.ttf";
	
	public final static String PATH_ASSET = "gfx/";
	public final static String SOUND_PATH = "mfx/";
	
	public static final int HEIGHT_ADS = 50;
	
	private static Context mContext;
	/**
	 * Minutes are unpadded and seconds always have two digits, so a time 65 seconds into an hour
	 * in the default time zone prints as 1:05.
	 */
	private static SimpleDateFormat timeShort = new SimpleDateFormat("m:ss");
	public static int mHeightAds = 0;
	/**
	 * Must run before any applyDimension call, because that reads the display metrics through
	 * mContext; 50 dp at density 2 gives an ad height of 100 px.
	 */
	public static void init(Context context) {
		mContext = context;
		mHeightAds = applyDimension(HEIGHT_ADS);
	}
	
	public static int applyDimension(int dp) {
		// Truncates toward zero: 15 dp at density 1.5 is 22.5 px and returns 22.
		return (int)applyDimension((float)dp);
	}
	
	public static float applyDimension(float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
	}
	


	public static String formatTime(Date time)
	{
	    if (time == null)
	        return null;
	    return timeShort.format(time);
	}
	
	public static int getHeightAds() {
		return mHeightAds;
	}
	
	/**
	 * Seconds to milliseconds, so 3 becomes 3000.
	 */
	public static long getMs(long time) {
		return (time)*1000;
	}
	
	/**
	 * The height left above the ad strip, so a game height of 800 with a 100 px ad strip gives
	 * 700.
	 */
	public static int getY(int heightGame) {
		return heightGame-mHeightAds;
	}
}
