package com.branetia.face.changer.funny;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

/**
 * One sticker over the photo. It fills its parent and draws its picture about a centre that a
 * drag moves. While focusable it draws a frame with a delete handle at the top left corner and a
 * scale handle at the bottom right one.
 */
public class StickerView extends View {

	public interface OnStickerDeleteListener {
		void onDelete(StickerView item);
	}

	private static final int NONE = 0, DRAG = 1, SCALE = 2;

	/** The asset path under stickers/. */
	String imagePath;
	private Bitmap bitmap;
	private float centerX, centerY, scale = 1f;
	private float lastX, lastY;
	private int mode = NONE;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint framePaint = new Paint();
	private final Drawable cross, scaler;
	private OnStickerDeleteListener listener;

	public StickerView(Context context) {
		super(context);
		cross = ContextCompat.getDrawable(context, R.drawable.cross);
		scaler = ContextCompat.getDrawable(context, R.drawable.scale);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2);
		framePaint.setColor(Color.WHITE);
		setFocusable(true);
	}

	public void setOnStickerDeleteListener(OnStickerDeleteListener listener) {
		this.listener = listener;
	}

	public void setImageIcon(String path) {
		imagePath = path;
		try {
			InputStream in = getContext().getAssets().open("stickers/" + path);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		invalidate();
	}

	public int getOpacity() {
		return paint.getAlpha();
	}

	public void setOpacity(int opacity) {
		paint.setAlpha(opacity);
		invalidate();
	}

	@Override
	public void setFocusable(boolean focusable) {
		super.setFocusable(focusable);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new sticker starts in the middle of the photo.
		if (oldw == 0 && oldh == 0) {
			centerX = w / 2f;
			centerY = h / 2f;
		}
	}

	private RectF bounds() {
		float halfW = bitmap.getWidth() * scale / 2, halfH = bitmap.getHeight() * scale / 2;
		return new RectF(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
	}

	private static boolean onHandle(Drawable handle, float cornerX, float cornerY, float x, float y) {
		return Math.abs(x - cornerX) <= handle.getIntrinsicWidth() / 2f && Math.abs(y - cornerY) <= handle.getIntrinsicHeight() / 2f;
	}

	private static void drawHandle(Canvas canvas, Drawable handle, float cornerX, float cornerY) {
		int halfW = handle.getIntrinsicWidth() / 2, halfH = handle.getIntrinsicHeight() / 2;
		handle.setBounds((int) cornerX - halfW, (int) cornerY - halfH, (int) cornerX + halfW, (int) cornerY + halfH);
		handle.draw(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		RectF rect = bounds();
		canvas.drawBitmap(bitmap, null, rect, paint);
		if (isFocusable()) {
			canvas.drawRect(rect, framePaint);
			drawHandle(canvas, cross, rect.left, rect.top);
			drawHandle(canvas, scaler, rect.right, rect.bottom);
		}
	}

	/**
	 * A touch off the sticker and its handles is not taken, so the views below get it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			RectF rect = bounds();
			if (isFocusable() && onHandle(cross, rect.left, rect.top, x, y)) {
				if (listener != null) {
					listener.onDelete(this);
				}
				return true;
			}
			if (isFocusable() && onHandle(scaler, rect.right, rect.bottom, x, y)) {
				mode = SCALE;
			} else if (rect.contains(x, y)) {
				mode = DRAG;
			} else {
				return false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				centerX += x - lastX;
				centerY += y - lastY;
			} else if (mode == SCALE) {
				// The corner follows the finger, the centre and the aspect stay.
				scale = (float) (Math.hypot(x - centerX, y - centerY) / Math.hypot(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f));
			}
			invalidate();
			break;
		default:
			mode = NONE;
		}
		lastX = x;
		lastY = y;
		return true;
	}
}
