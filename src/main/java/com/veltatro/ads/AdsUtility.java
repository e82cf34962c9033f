/*
 * Gates interstitials. initInterstitial sets a flag once the current time reaches mNextTime.
 * showInterstitial clears that flag, asks AdsAdapter to show an ad, and records the time when one
 * appeared.
 */
package com.veltatro.ads;

public class AdsUtility {
    static boolean mIsShowAds;
    static final long ADS_STEP_TIME = 0;
    static long mNextTime;

    public static void initInterstitial() {
        if (System.currentTimeMillis() >= mNextTime && !mIsShowAds) {
            mIsShowAds = true;
        }
    }

    public static void showInterstitial() {
        if (mIsShowAds) {
            mIsShowAds = false;
            if (AdsAdapter.showInterstitial()) {
                // check and init ads time
                mNextTime = System.currentTimeMillis();
            }
        }
    }
}
