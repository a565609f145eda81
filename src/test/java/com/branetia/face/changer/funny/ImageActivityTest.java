package com.branetia.face.changer.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ViewSwitcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

	private Uri uri;
	private ImageActivity activity;

	/** A media store answering every query with one row whose DATA column is the saved file. */
	public static class MediaProvider extends ContentProvider {
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public boolean onCreate() { return true; }
		@Override
		public String getType(Uri uri) { return null; }
		@Override
		public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	private static ImageActivity start(Uri data) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).setData(data);
		return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
	}

	private Intent chosen() {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Before
	public void open() throws Exception {
		uri = EditActivityTest.writePhoto("saved.jpg", 300, 200);
		activity = start(uri);
	}

	@Test
	public void showsSavedPicture() throws Exception {
		ViewSwitcher switcher = activity.findViewById(R.id.viewSwicher);
		EditActivityTest.idleUntil(() -> switcher.getDisplayedChild() == 0);
		assertTrue(((TouchImageView) activity.findViewById(R.id.imgZoomView)).getDrawable() != null);
	}

	@Test
	public void missingFileOrNoUriCloses() {
		assertTrue(start(Uri.fromFile(new File("/nowhere.jpg"))).isFinishing());
		assertTrue(start(null).isFinishing());
	}

	@Test
	public void contentUriShowsItsFile() {
		MediaProvider.path = uri.getPath();
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		Uri media = Uri.parse("content://media/external/images/media/3");
		assertEquals(new File(uri.getPath()), BitmapUtils.getFromMediaUri(activity, activity.getContentResolver(), media));
		assertTrue(!start(media).isFinishing());
		assertNull(BitmapUtils.getFromMediaUri(activity, activity.getContentResolver(), Uri.parse("http://x/y.jpg")));
	}

	@Test
	public void sharesThePicture() {
		activity.onShare(null);
		Intent send = chosen();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertNull(send.getPackage());

		activity.onWhatsApp(null);
		assertEquals("Can't send,maybe WhatsApp not installed", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		for (String name : new String[] { "com.whatsapp", "com.facebook.katana" }) {
			PackageInfo app = new PackageInfo();
			app.packageName = name;
			shadowOf(activity.getPackageManager()).installPackage(app);
		}
		activity.onWhatsApp(null);
		assertEquals("com.whatsapp", chosen().getPackage());
		activity.onFacebook(null);
		assertEquals("com.facebook.katana", chosen().getPackage());
	}

	@Test
	public void setAsAttachesThePicture() {
		activity.onSetAs(null);
		Intent attach = chosen();
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals(uri, attach.getData());
	}

	@Test
	public void deleteRemovesFileAndReturnsOk() {
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!new File(uri.getPath()).exists());
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void shareAppSendsStoreLink() {
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
		String text = chosen().getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.endsWith("details?id=com.branetia.face.changer.funny"));
	}
}
