package com.branetia.face.changer.funny;

import android.content.Context;

public class DisplayUtil {

	public static int getDisplayheightPixels(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dip2px(Context context, float dip) {
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}
}
