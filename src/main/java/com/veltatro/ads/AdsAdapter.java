/*
 * Wraps the Appodeal SDK. init keeps the activity in a static field, starts the SDK and shows a
 * bottom banner from its callback. showInterstitial later reuses that stored activity, so init
 * must run before it.
 */
package com.veltatro.ads;

import android.app.Activity;

import com.appodeal.ads.Appodeal;
import com.veltatro.kidsmemorymatch.R;

public class AdsAdapter {
    private static Activity mActivityContext;

    private static final int AD_TYPES = 7;

    private final static boolean TEST = false;

    public static void init(Activity activityContext) {
        mActivityContext = activityContext;

        Appodeal.initialize(
                activityContext, activityContext.getString(R.string.appodeal_id), AD_TYPES, (initializationErrors -> {
                    // show the bottom banner only when initialization reported no errors
                    if (initializationErrors == null || initializationErrors.isEmpty()){
                        Appodeal.show(mActivityContext, Appodeal.BANNER_BOTTOM);
                    }
                })
        );
    }

    public static boolean showInterstitial() {
        // An interstitial is shown only if one is already loaded. The boolean tells the caller
        // whether one was actually shown.
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(mActivityContext, Appodeal.INTERSTITIAL);
            return true;
        }
        return false;
    }
}
