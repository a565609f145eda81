package com.branetia.face.changer.funny;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes, saves and locates the pictures the app works on.
 */
public class BitmapUtils {

	private static BitmapUtils instance;

	public static BitmapUtils getinstance() {
		if (instance == null) {
			instance = new BitmapUtils();
		}
		return instance;
	}

	/** The file in the app's external cache folder that the camera writes its photo to. */
	public static File getTempOutputMediaFile(Context context) {
		return new File(context.getExternalCacheDir(), "camera_temp.jpg");
	}

	/**
	 * Decodes the image at a file: or content: URI, halving it until neither side is larger
	 * than maxSize. Returns null when it can't be read.
	 */
	public Bitmap loadImage(Context context, Uri uri, int maxSize) {
		try {
			ContentResolver resolver = context.getContentResolver();
			BitmapFactory.Options op = new BitmapFactory.Options();
			op.inJustDecodeBounds = true;
			InputStream in = resolver.openInputStream(uri);
			BitmapFactory.decodeStream(in, null, op);
			in.close();
			int sample = 1;
			while (op.outWidth / sample > maxSize || op.outHeight / sample > maxSize) {
				sample *= 2;
			}
			op = new BitmapFactory.Options();
			op.inSampleSize = sample;
			in = resolver.openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, op);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The file behind a file: URI, or behind a media content: URI by its DATA column; null for
	 * any other.
	 */
	public static File getFromMediaUri(Context context, ContentResolver resolver, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = null;
			try {
				cursor = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					String path = cursor.getString(0);
					return path == null ? null : new File(path);
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}

	public interface ISaveCompleteListener {
		void onSaveCompleted(Uri filePath);

		void onError();

		Activity getActivity();
	}

	/**
	 * Draws a view on the UI thread and writes it as a JPEG to the gallery folder on a
	 * background thread.
	 */
	public static class SaveProcess {
		private final View view;

		public SaveProcess(View view) {
			this.view = view;
		}

		public void startSave(final ISaveCompleteListener listener) {
			final Activity activity = listener.getActivity();
			final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			new Thread(new Runnable() {
				@Override
				public void run() {
					Uri uri = null;
					String path = FileUtils.getNextFileName();
					if (path != null) {
						try {
							OutputStream out = new FileOutputStream(path);
							bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
							out.close();
							uri = FileUtils.scanMedia(activity, path);
						} catch (Exception e) {
						}
					}
					final Uri saved = uri;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (saved != null) {
								listener.onSaveCompleted(saved);
							} else {
								listener.onError();
							}
						}
					});
				}
			}).start();
		}
	}
}
