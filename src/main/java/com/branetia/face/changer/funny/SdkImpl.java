package com.branetia.face.changer.funny;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.startapp.android.publish.StartAppAd;

import java.util.Random;

/**
 * Store links, app sharing and the ads shown between screens.
 */
public class SdkImpl {

	private static SdkImpl instance;
	private final Random random = new Random();

	public static void init(Activity activity) {
		instance = new SdkImpl();
	}

	/**
	 * The editor and the saved screen can be restarted by the system without the launcher, so
	 * the instance is made here when init has not run.
	 */
	public static SdkImpl getInstance() {
		if (instance == null) {
			instance = new SdkImpl();
		}
		return instance;
	}

	private static String webLink(Activity activity) {
		return "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
	}

	public void onRate(Activity activity) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (Exception e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink(activity))));
		}
	}

	public void onShareApp(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " " + webLink(activity));
		activity.startActivity(Intent.createChooser(intent, "Share via"));
	}

	public void showMoreApps(Activity activity) {
		StartAppAd.showAd(activity);
	}

	/** Shows an ad about one call in three. */
	public void showRandomApps(Activity activity) {
		if (random.nextInt(3) == 0) {
			showMoreApps(activity);
		}
	}
}
