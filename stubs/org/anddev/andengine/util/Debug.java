/*
 * Logs a throwable at error level under a fixed tag.
 */
package org.anddev.andengine.util;

import android.util.Log;

/**
 * Stand-in for the engine's logger.
 */
public class Debug {
	public static final String TAG = "AndEngine";

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
