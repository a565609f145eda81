package com.branetia.face.changer.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as the launcher does: `mvn -B test -Dtest=MainActivityTest` runs it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ShadowActivity shadow;

	@Before
	public void start() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		shadow = shadowOf(activity);
	}

	@Test
	public void startsWithLayoutAndFont() {
		Typeface font = ((TextView) activity.findViewById(R.id.tv_dummy)).getTypeface();
		assertNotEquals(Typeface.DEFAULT, font);
		assertNotEquals(null, activity.findViewById(R.id.tv_home_camera));
	}

	@Test
	public void cameraPhotoOpensEditor() {
		activity.onCamera(null);
		ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
		assertEquals(1, request.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
		Uri photo = Uri.fromFile(BitmapUtils.getTempOutputMediaFile(activity));
		assertEquals(photo, request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
		Intent editor = shadow.getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(photo, editor.getData());
	}

	@Test
	public void cameraPhotoOpensEditorAfterHomeIsRecreated() {
		activity.onCamera(null);
		Intent request = shadow.getNextStartedActivity();
		// the system may destroy the home screen while the camera app is open
		MainActivity recreated = controller.recreate().get();
		shadowOf(recreated).receiveResult(request, Activity.RESULT_OK, null);
		assertEquals(Uri.fromFile(BitmapUtils.getTempOutputMediaFile(recreated)), shadowOf(recreated).getNextStartedActivity().getData());
	}

	@Test
	public void galleryPickOpensEditor() {
		activity.onGallery(null);
		ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
		assertEquals(2, request.requestCode);
		assertEquals("image/*", request.intent.getType());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(picked, shadow.getNextStartedActivity().getData());
	}

	@Test
	public void noStorageStartsNothing() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		activity.onCamera(null);
		assertEquals("No storage found", ShadowToast.getTextOfLatestToast());
		activity.onGallery(null);
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void rateOpensStorePage() {
		activity.onRateApp(null);
		assertEquals(Uri.parse("market://details?id=com.branetia.face.changer.funny"), shadow.getNextStartedActivity().getData());
	}

	@Test
	public void backDialogExitFinishes() {
		activity.onBackPressed();
		assertTrue(!activity.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// the exit confirmation finishes through Yes, the rate prompt and the promotion through Exit
		boolean confirmation = "Yes".equals(dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(confirmation ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelledCameraShowsMoreApps() {
		activity.onCamera(null);
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
		assertNull(shadow.getNextStartedActivity());
	}
}
