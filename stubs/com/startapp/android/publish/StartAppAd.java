/*
 * Stand-in for the ad SDK, which can't be had here: an ad that is asked for shows nothing and
 * logs one line.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	public static void showAd(Context context) {
		Log.i("StartAppAd", "ad asked for by " + context.getClass().getSimpleName());
	}
}
