package com.appodeal.ads;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK, which no registry serves. Nothing goes over a network and no ad is
 * shown: initialize reports an error for a blank app key and none otherwise, the ad types asked
 * for count as loaded, and show logs what it would show.
 */
public class Appodeal {
	public static final String TAG = "Appodeal";

	public static final int INTERSTITIAL = 1;
	public static final int BANNER = 4;
	public static final int BANNER_BOTTOM = 8;

	private static int sAdTypes;

	public interface ApdInitializationCallback {
		public void onInitializationFinished(final List<String> pErrors);
	}

	public static void initialize(final Activity pActivity, final String pAppKey, final int pAdTypes, final ApdInitializationCallback pCallback) {
		sAdTypes = pAdTypes;
		final List<String> errors = new ArrayList<String>();
		if (pAppKey == null || pAppKey.trim().isEmpty()) {
			errors.add("The app key is blank");
		}
		pCallback.onInitializationFinished(errors);
	}

	public static boolean isLoaded(final int pAdType) {
		return (sAdTypes & pAdType) != 0;
	}

	public static boolean show(final Activity pActivity, final int pAdType) {
		Log.i(TAG, "show " + pAdType);
		return true;
	}
}
