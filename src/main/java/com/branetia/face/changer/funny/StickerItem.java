/*
 * Pairs an icon asset name with an image name; the one-argument constructor uses the same name for
 * both. getIconBitmap decodes the icon from the stickers asset folder at reduced size.
 */
package com.branetia.face.changer.funny;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class StickerItem {
	final String icon,image;
	public StickerItem(String icon,String image) {
		this.icon = icon;
		this.image = image;
	}

	public StickerItem(String icon){
		this.icon = icon;
		this.image = icon;
	}

	Bitmap getIconBitmap(Context c)
	{
		Bitmap bitmap = null;
		try {
			//decoding a downsampled sticker icon from assets
			BitmapFactory.Options op = new BitmapFactory.Options();
			// Subsampling decodes fewer pixels than the asset holds, so each icon takes less
			// memory than a full decode.
			op.inSampleSize = 3;
			InputStream in = c.getAssets().open("stickers/"+icon);
			bitmap = BitmapFactory.decodeStream(in,null,op);
			in.close();
		} catch (Exception e) {
			// Any failure, such as a missing asset, is only logged, so callers get null and must
			// handle it.
			e.printStackTrace();
		}
		return bitmap;
	}
}
