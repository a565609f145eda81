/*
 * Lets the user place sticker images over a photo, set each sticker's opacity and save the
 * combined frame. The photo comes from the launching intent's data URI, is decoded on a worker
 * thread and sized to fit the frame's parent. Category buttons fill a strip with numbered sticker
 * icons from assets; tapping an icon adds a StickerView to the sticker layer and to the stickers
 * list, which also backs the drawer's list adapter. One sticker at most is held in
 * selectedSticker, cleared by invalidateStickers, and the opacity bar acts only on that selection.
 */
package com.branetia.face.changer.funny;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

@SuppressLint("InlinedApi")
public class EditActivity extends Activity
{
	private FrameLayout mFrame;
	private ImageView mImage;
	private RelativeLayout mRelStickers;
	private LinearLayout mLinContainer;
	private VerticalSeekBar mSeekOpacity;
	private DrawerLayout mDrawerLayout;
	private ListView mListViewSticker;
	private StickersAdapter mAdapter;

	/**
	 * The adapter is given this same list object, so stickers added here appear in the drawer
	 * after notifyDataSetChanged, and removals made through the adapter shrink this list.
	 */
	private LinkedList<StickerView> stickers=new LinkedList<StickerView>();
	/**
	 * Target of the opacity bar; null means nothing is selected, and bar moves are then ignored.
	 */
	private StickerView selectedSticker=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		SdkImpl.getInstance().showRandomApps(this);

		mFrame = (FrameLayout) findViewById(R.id.frame_root);
		mImage = (ImageView) findViewById(R.id.image_main);

		mRelStickers = (RelativeLayout) findViewById(R.id.rel_stickers);
		mLinContainer = (LinearLayout) findViewById(R.id.hsv_lin_container);
		mListViewSticker = (ListView) findViewById(R.id.dl_list);
		mSeekOpacity = (VerticalSeekBar) findViewById(R.id.seek);
		mSeekOpacity.setThumb(ContextCompat.getDrawable(this, R.drawable.thumb));
		// Opacity runs from 0 to 255 (0xff); the bar's progress is passed straight to setOpacity,
		// and a new sticker starts at the top of this range.
		mSeekOpacity.setMax(0xff);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.dl_base);
		// Clear All stays hidden until a sticker is added, since there is nothing to clear yet.
		findViewById(R.id.dl_clearAll).setVisibility(View.INVISIBLE);
		mAdapter=new StickersAdapter(this,stickers);
		mListViewSticker.setAdapter(mAdapter);
		// The image is decoded off the main thread, and the view changes are posted to the frame,
		// so they run once it is laid out and its parent's size is known.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				final Bitmap bitmap = BitmapUtils.getinstance().loadImage(EditActivity.this, getIntent().getData(), DisplayUtil.getDisplayheightPixels(EditActivity.this));
				mFrame.post(new Runnable()
				{

					@Override
					public void run()
					{
						// The parent's size is the bound, since the frame's own layout params are
						// replaced below.
						int maxHeight = ((ViewGroup) mFrame.getParent()).getHeight();
						int maxWidth = ((ViewGroup) mFrame.getParent()).getWidth();
						int w=bitmap.getWidth();
						int h=bitmap.getHeight();
						// scaleB is the width/height ratio. A bitmap wider than the parent's ratio
						// fills the width, any other the height. A 1200x800 bitmap gives 1.5, so with
						// maxWidth 1080 the frame is 1080x720. An 800x1200 bitmap gives 0.667, so
						// with 1080x1600 the frame is 1066x1600.
						float scaleB=w/(h*1.0f);
						int width=maxWidth;
						int height=maxHeight;
						if(scaleB>maxWidth/(maxHeight*1.0f)){
							width=maxWidth;
							height=(int) (width/scaleB);
						}else if (w == h) {
							width = maxWidth < maxHeight ? maxWidth : maxHeight;
							height = maxWidth < maxHeight ? maxWidth : maxHeight;
						}else{
							height=maxHeight;
							width=(int) (height*scaleB);
						}
						// Centring the fitted frame leaves equal bars on the short side of the
						// parent.
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
						params.gravity = Gravity.CENTER;
						mFrame.setLayoutParams(params );
						mImage.setImageBitmap(bitmap);
					}
				});
			}
		}).start();
		
		
		findViewById(R.id.dl_clearAll).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clearAll();
			}
		});
		mListViewSticker.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Everything is deselected first so only the tapped sticker keeps focus; position
				// indexes stickers directly because the adapter shows that same list in order.
				invalidateStickers();
				StickerView item = stickers.get(position);
				item.setFocusable(true);
				selectedSticker=item;
				// The bar is moved to the sticker's stored opacity; the listener below only
				// applies changes whose fromUser is true.
				mSeekOpacity.setProgressAndThumb(item.getOpacity());
				mSeekOpacity.setVisibility(View.VISIBLE);
				mDrawerLayout.closeDrawer(Gravity.END);
			}

		});
		mSeekOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Changes with fromUser false, and moves while nothing is selected, are ignored.
				if(selectedSticker!=null && fromUser){
					selectedSticker.setOpacity(progress);
				}
			}
		});
		
		// Tapping the photo clears the selection and hides the opacity bar.
		mImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				invalidateStickers();
			}
		});
		// The sticker strip starts hidden; addItems shows it and a back press hides it again.
		findViewById(R.id.frame_controls).setVisibility(View.GONE);
	}

	/**
	 * Asks for confirmation, then removes every sticker view, empties the shared list, hides Clear
	 * All and notifies the adapter after the list has changed.
	 */
	private void clearAll()
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure want to Clear All & Reset?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				mRelStickers.removeAllViews();
				stickers.clear();
				findViewById(R.id.dl_clearAll).setVisibility(View.INVISIBLE);
				mAdapter.notifyDataSetChanged();
			}
		});
		builder.setNegativeButton("No", null);
		// runOnUiThread shows the dialog at once when already on the UI thread, as from the Clear
		// All click, and posts it otherwise.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				builder.create().show();
			}
		});
	}

	public void onRate(View v) {
		SdkImpl.getInstance().onRate(this);
	}
	
	/**
	 * Each category button loads the sticker asset subfolder of the same name into the strip.
	 */
	public void onMustache(View v) {
		
		addItems("mustache");
	}
	
	public void onGlass(View v) {
		addItems("glass");
	}
	
	public void onHat(View v) {
		addItems("hat");
	}
	
	public void onHair(View v) {
		addItems("hair");
	}
	
	public void onBeard(View v) {
		addItems("beard");
	}
	
	public void onSlider(View v) {
		
		mDrawerLayout.openDrawer(Gravity.END);
	}
	
	public void onBack(View v) {
		finish();
	}
	
	@Override
	public void onBackPressed()
	{
		// Back first closes an open sticker strip and empties it; only a press with the strip
		// hidden leaves the activity.
		if(findViewById(R.id.frame_controls).getVisibility()==View.VISIBLE){
			findViewById(R.id.frame_controls).setVisibility(View.GONE);
			mLinContainer.removeAllViews();
		}else{
			super.onBackPressed();
		}
	}
	
	public void onSave(View v) {
		// Deselecting first unfocuses every sticker and hides the opacity bar before the frame is
		// handed to SaveProcess.
		invalidateStickers();
		new BitmapUtils.SaveProcess(mFrame).startSave(new BitmapUtils.ISaveCompleteListener() {
			
			@Override
			public void onSaveCompleted(Uri filePath) {
				Toast.makeText(getActivity(), "File saved at:" + filePath.getPath(), Toast.LENGTH_SHORT).show();
				// The request code 200 is never checked; onActivityResult reacts the same way to
				// any return.
				startActivityForResult(new Intent(getActivity(), ImageActivity.class).setData(filePath), 200);
			}
			@Override
			public void onError() {
				Toast.makeText(getActivity(), "Error occured", Toast.LENGTH_SHORT).show();
			}
			@Override
			public Activity getActivity() {
				return EditActivity.this;
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		SdkImpl.getInstance().showMoreApps(this);
	}
	
	/**
	 * Lists the stickers in the drawer by their asset image; it stores the caller's list itself,
	 * not a copy, so the activity and adapter share the same items.
	 */
	public static class StickersAdapter extends BaseAdapter
	{
		private LayoutInflater inflater = null;
		private List<StickerView> items;
		private Activity activity;
		public StickersAdapter(Activity hostActivity, List<StickerView> items)
		{
			this.activity=hostActivity;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.items = items;
		}
		@Override
		public int getCount()
		{
			return items.size();
		}

		@Override
		public boolean isEnabled(int position)
		{
			return true;
		}

		@Override
		public StickerView getItem(int position)
		{
			return items.get(position);
		}
		/**
		 * Removing here also removes from the activity's stickers list, since both refer to one
		 * list.
		 */
		public void remove(StickerView sticker){
			items.remove(sticker);
			notifyDataSetChanged();
		}
		@Override
		public long getItemId(int position)
		{
			// Ids are simply positions, so they change when an earlier sticker is removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View vi = convertView;
			ViewHolder holder;
			// A recycled row already carries its ViewHolder in its tag, so findViewById runs only
			// once per row view.
			if (convertView == null)
			{
				vi = inflater.inflate(R.layout.row_sticker, parent, false);
				holder=new ViewHolder(vi);
				vi.setTag(holder);
			}
			else{
				holder=(ViewHolder) vi.getTag();
			}
			
			Picasso.with(activity).load("file:///android_asset/stickers/"+items.get(position).imagePath).into(holder.mImage);
			return vi;
		}

		private static class ViewHolder {
			
			final ImageView mImage;

			ViewHolder(View vi) {
				mImage = (ImageView) vi.findViewById(R.id.image);
			}

		}
	}
	/**
	 * Fills the strip with one 50dp icon for each file in assets/stickers/<base>, naming them
	 * base_1.png to base_N.png by count, so the folder's files must follow that numbering; three
	 * files in hat give hat/hat_1.png to hat/hat_3.png.
	 */
	private void addItems(String base){
		SdkImpl.getInstance().showRandomApps(this);
		findViewById(R.id.frame_controls).setVisibility(View.VISIBLE);
		mLinContainer.removeAllViews();
		try
		{
			int size=DisplayUtil.dip2px(getApplicationContext(), 50);
			LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(size, size);
			
			for(int i=1;i<=getAssets().list("stickers/"+base).length;i++){
				ImageView image=new ImageView(this);
				String postFix=String.format(Locale.ENGLISH, "_%d.png", i);
				StickerItem item = new StickerItem(base+"/"+base+postFix);
				image.setImageBitmap(item.getIconBitmap(this));
				// The tag carries the sticker path that mItemClickListener reads to build the
				// sticker.
				image.setTag(item.image);
				image.setOnClickListener(mItemClickListener);
				
				mLinContainer.addView(image,param);
			}
		}
		catch (Exception e)
		{
		}
		
	}
	private View.OnClickListener mItemClickListener=new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			Object tag=v.getTag();
			// Only string tags, as set by addItems, create a sticker.
			if(tag!=null && tag instanceof String){
				invalidateStickers();
				String image = (String) tag;
				StickerView view=new StickerView(EditActivity.this);
				view.setOnStickerDeleteListener(listener);
				view.setImageIcon(image);
				mRelStickers.addView(view);
				stickers.add(view);
				findViewById(R.id.dl_clearAll).setVisibility(View.VISIBLE);
				mAdapter.notifyDataSetChanged();
				// A new sticker starts fully opaque and becomes the selection, so the bar is shown
				// at 255.
				mSeekOpacity.setProgressAndThumb(0xff);
				selectedSticker=view;
				mSeekOpacity.setVisibility(View.VISIBLE);
			}
			
		}
	};

	/**
	 * Clears focus on every view in the sticker layer, drops the selection and hides the opacity
	 * bar; it runs before each new selection and before saving.
	 */
	private void invalidateStickers() {
		for (int i = 0; i < mRelStickers.getChildCount(); i++) {
			mRelStickers.getChildAt(i).setFocusable(false);
		}
		selectedSticker=null;
		mSeekOpacity.setVisibility(View.INVISIBLE);
	}
	/**
	 * Called by a StickerView to delete itself: removes it from the layer and, through the
	 * adapter, from the shared list, then hides Clear All once no stickers are left.
	 */
	private StickerView.OnStickerDeleteListener listener=new StickerView.OnStickerDeleteListener() {
		
		@Override
		public void onDelete(StickerView item) {
			mRelStickers.removeView(item);
			mAdapter.remove(item);
			invalidateStickers();
			if(mAdapter.getCount()==0){
				findViewById(R.id.dl_clearAll).setVisibility(View.INVISIBLE);
			}
		}
	};
}
