package com.branetia.face.changer.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

	static final int PHOTO = Color.rgb(0, 200, 200), MUSTACHE = Color.rgb(0x5D, 0x40, 0x37);
	private EditActivity activity;
	private ViewGroup stickers;

	/** Runs the main looper, giving threads and Picasso's batching time, until done is true. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
		assertTrue(done.getAsBoolean());
	}

	static Uri writePhoto(String name, int w, int h) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(PHOTO);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return Uri.fromFile(file);
	}

	static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static boolean near(int expected, int actual) {
		return Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
				+ Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
	}

	/** Opens the editor on a w x h photo and waits until the photo shows. */
	static EditActivity openEditor(int w, int h) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).setData(writePhoto("photo.jpg", w, h));
		EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
		idleUntil(() -> ((ImageView) editor.findViewById(R.id.image_main)).getDrawable() != null);
		return editor;
	}

	@Before
	public void open() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity = openEditor(400, 200);
		stickers = activity.findViewById(R.id.rel_stickers);
	}

	private StickerView addSticker(int index) throws InterruptedException {
		activity.onMustache(null);
		((ViewGroup) activity.findViewById(R.id.hsv_lin_container)).getChildAt(index).performClick();
		StickerView sticker = (StickerView) stickers.getChildAt(stickers.getChildCount() - 1);
		idleUntil(() -> sticker.getWidth() > 0);
		return sticker;
	}

	/** Gone from the photo and the list, and the clear button hidden. */
	private void assertNoStickers() {
		assertEquals(0, stickers.getChildCount());
		assertEquals(0, ((ListView) activity.findViewById(R.id.dl_list)).getAdapter().getCount());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.dl_clearAll).getVisibility());
	}

	@Test
	public void photoSizesTheFrame() {
		View frame = activity.findViewById(R.id.frame_root);
		int parentWidth = ((View) frame.getParent()).getWidth();
		assertTrue(parentWidth > 0);
		assertEquals(parentWidth, frame.getLayoutParams().width);
		assertEquals(parentWidth / 2, frame.getLayoutParams().height);
	}

	@Test
	public void photoCloseToParentAspectFitsInside() throws Exception {
		for (String turn : new String[] { "port", "land" }) {
			RuntimeEnvironment.setQualifiers("+" + turn);
			View parent = (View) openEditor(100, 100).findViewById(R.id.frame_root).getParent();
			int width = parent.getWidth(), height = parent.getHeight();
			// the photo's aspect lies halfway between the parent's and a square's
			View frame = openEditor(width + height, 2 * height).findViewById(R.id.frame_root);
			assertTrue(frame.getLayoutParams().width <= width && frame.getLayoutParams().height <= height);
		}
	}

	@Test
	public void categoryFillsStripAndBackClosesIt() {
		activity.onHat(null);
		assertEquals(2, ((ViewGroup) activity.findViewById(R.id.hsv_lin_container)).getChildCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_controls).getVisibility());
		activity.onBackPressed();
		assertEquals(View.GONE, activity.findViewById(R.id.frame_controls).getVisibility());
		assertTrue(!activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void iconAddsStickerAndUserDragFadesIt() throws Exception {
		StickerView sticker = addSticker(0);
		VerticalSeekBar seek = activity.findViewById(R.id.seek);
		assertEquals("mustache/mustache_1.png", sticker.imagePath);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.dl_clearAll).getVisibility());
		assertEquals(255, seek.getProgress());
		seek.setProgress(10);
		assertEquals(255, sticker.getOpacity());
		touch(seek, MotionEvent.ACTION_DOWN, 5, seek.getHeight() / 2f);
		assertEquals(seek.getProgress(), sticker.getOpacity());
		assertTrue(Math.abs(128 - sticker.getOpacity()) < 3);
	}

	@Test
	public void stickerMovesScalesAndDeletes() throws Exception {
		StickerView sticker = addSticker(0);
		float cx = sticker.getWidth() / 2f, cy = sticker.getHeight() / 2f;
		touch(sticker, MotionEvent.ACTION_DOWN, cx, cy);
		touch(sticker, MotionEvent.ACTION_MOVE, cx + 20, cy + 10);
		touch(sticker, MotionEvent.ACTION_UP, cx + 20, cy + 10);
		cx += 20;
		cy += 10;
		// the scale handle sits on the bottom right corner of the 120x50 sticker; dragging it
		// twice as far from the centre doubles the sticker
		touch(sticker, MotionEvent.ACTION_DOWN, cx + 60, cy + 25);
		touch(sticker, MotionEvent.ACTION_MOVE, cx + 120, cy + 50);
		touch(sticker, MotionEvent.ACTION_UP, cx + 120, cy + 50);
		touch(sticker, MotionEvent.ACTION_DOWN, cx - 60, cy - 25);
		assertEquals(1, stickers.getChildCount());
		touch(sticker, MotionEvent.ACTION_DOWN, cx - 120, cy - 50);
		assertNoStickers();
	}

	@Test
	public void touchOffStickerIsNotTaken() throws Exception {
		StickerView sticker = addSticker(0);
		sticker.setFocusable(false);
		assertTrue(!sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		// not focusable, the delete handle is not there
		touch(sticker, MotionEvent.ACTION_DOWN, sticker.getWidth() / 2f - 62, sticker.getHeight() / 2f - 27);
		assertEquals(1, stickers.getChildCount());
	}

	/** Runs the drawer's open or close animation to its end. */
	private static void settle(DrawerLayout drawer) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drawer.computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listSelectsSticker() throws Exception {
		addSticker(0).setOpacity(100);
		addSticker(1);
		DrawerLayout drawer = activity.findViewById(R.id.dl_base);
		ListView list = activity.findViewById(R.id.dl_list);
		activity.onSlider(null);
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(Gravity.END));
		assertEquals(2, list.getAdapter().getCount());
		idleUntil(() -> list.getChildCount() == 2 && ((ImageView) list.getChildAt(0)).getDrawable() != null);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(100, ((VerticalSeekBar) activity.findViewById(R.id.seek)).getProgress());
		assertTrue(stickers.getChildAt(0).isFocusable());
		settle(drawer);
		assertTrue(!drawer.isDrawerOpen(Gravity.END));
	}

	@Test
	public void clearAllRemovesEveryStickerAfterYes() throws Exception {
		addSticker(0);
		addSticker(1);
		activity.findViewById(R.id.dl_clearAll).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNoStickers();
	}

	@Test
	public void saveWritesPhotoWithStickerAndOpensSavedScreen() throws Exception {
		StickerView sticker = addSticker(0);
		activity.onSave(null);
		idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(ImageActivity.class.getName(), started.getComponent().getClassName());
		File saved = new File(started.getData().getPath());
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PrismaPhotoEditor"), saved.getParentFile());
		assertTrue(saved.getName().matches("cartoon\\d+\\.jpg"));
		Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
		int cx = sticker.getWidth() / 2, cy = sticker.getHeight() / 2;
		assertTrue(near(MUSTACHE, bitmap.getPixel(cx, cy)));
		assertTrue(near(PHOTO, bitmap.getPixel(5, 5)));
		// where the delete handle would stand, just outside the sticker's corner
		assertTrue(near(PHOTO, bitmap.getPixel(cx - 64, cy - 29)));
	}

	@Test
	public void saveThatCannotWriteToastsError() throws Exception {
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		pictures.mkdirs();
		// a file where the folder should be: the JPEG can't be written into it
		new File(pictures, "PrismaPhotoEditor").createNewFile();
		activity.onSave(null);
		idleUntil(() -> "Error occured".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(activity).peekNextStartedActivityForResult());
	}

	@Test
	public void loadImageDownsamplesAndReturnsNullForUnreadable() throws Exception {
		Bitmap bitmap = BitmapUtils.getinstance().loadImage(activity, writePhoto("big.jpg", 400, 200), 100);
		assertEquals(100, bitmap.getWidth());
		assertEquals(50, bitmap.getHeight());
		assertNull(BitmapUtils.getinstance().loadImage(activity, Uri.fromFile(new File("/nowhere.jpg")), 100));
	}
}
