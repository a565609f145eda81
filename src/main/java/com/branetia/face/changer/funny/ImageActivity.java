/*
 * Shows a saved image from the intent's data URI and offers sharing, set-as and delete. The URI is
 * resolved to a File by BitmapUtils.getFromMediaUri; when that gives null or a missing file, the
 * activity finishes at once. The share buttons send that file through an ACTION_SEND chooser,
 * optionally limited to one installed app package. A successful delete sets isAnyChanged, which
 * makes back return RESULT_OK to the caller.
 */
package com.branetia.face.changer.funny;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImageActivity extends Activity {

	/**
	 * Set in onCreate before any button can act; the share, set-as and delete handlers all read
	 * it.
	 */
	private File file;
	/**
	 * Set only after the file has actually been deleted.
	 */
	private boolean isAnyChanged=false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		setTitle("Saved to Album");
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		Intent intent=getIntent();
		if(intent.getData()!=null){
			Uri uri=intent.getData();
			file = BitmapUtils.getFromMediaUri(this, getContentResolver(), uri);
			if(file==null || !file.exists()){
				finish();
			}else{
				final ViewSwitcher switcher=(ViewSwitcher) findViewById(R.id.viewSwicher);
				final TouchImageView img=(TouchImageView) findViewById(R.id.imgZoomView);
				// Child 1 is shown while Picasso loads, and child 0 with the image once loading
				// succeeds.
				switcher.setDisplayedChild(1);
				Picasso.with(this).load(file).into(img,new Callback() {
					
					@Override
					public void onSuccess() {
						switcher.setDisplayedChild(0);
						SdkImpl.getInstance().showRandomApps(ImageActivity.this);
					}
					
					@Override
					public void onError() {
						
					}
				});	
			}
		}else{
			finish();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Without a delete the result keeps the Activity default, RESULT_CANCELED.
		if(isAnyChanged){
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}
	
	/**
	 * getPackageInfo throws for a package that is not installed, so reaching the next line means
	 * it is present.
	 */
	public static boolean isAppInstalled(Context context, String pName) {
		boolean isInstalled = false;
		try {
			context.getPackageManager().getPackageInfo(pName, PackageManager.GET_META_DATA);
			isInstalled = true;
		} catch (Exception e) {
		}
		return isInstalled;
	}

	public void onShare(View v) {
		shareImage(null);
	}

	public void onWhatsApp(View v) {

		if (isAppInstalled(this, "com.whatsapp")) {
			shareImage("com.whatsapp");
		} else {
			showMessage("Can't send,maybe WhatsApp not installed");
		}
	}

	private void showMessage(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The full Facebook app is tried before the lite one.
	 */
	public void onFacebook(View v) {
		if (isAppInstalled(this, "com.facebook.katana")) {
			shareImage("com.facebook.katana");
		} else if (isAppInstalled(this, "com.facebook.lite")) {
			shareImage("com.facebook.lite");
		} else {
			showMessage("Can't send,maybe Facebook not installed");
		}
	}

	public void onInsta(View v) {
		if (isAppInstalled(this, "com.instagram.android")) {
			shareImage("com.instagram.android");
		} else {
			showMessage("Can't send,maybe Instagram not installed");
		}
	}
	
	public void onSetAs(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri u = Uri.fromFile(file);
			intent.setDataAndType(u, "image/*");
			intent.putExtra("mimeType", "image/*");
			startActivity(Intent.createChooser(intent, "Share via"));
		} catch (Exception e) {
			showMessage("Error occured");
		}
	}
	
	public void onRate(View v) {
		SdkImpl.getInstance().onRate(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_saved, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isSelected = false;
		if (item.getItemId() == android.R.id.home){
			onBackPressed();
			isSelected = true;
		} else if (item.getItemId() == R.id.menu_delete){
			onDelete();
			isSelected = true;
		}else if (item.getItemId() == R.id.menu_share){
			SdkImpl.getInstance().onShareApp(this);
			isSelected = true;
		} else {
			isSelected = super.onOptionsItemSelected(item);
		}
		return isSelected;
	}



	/**
	 * A null pname leaves the target open, so the chooser lists every app that accepts an
	 * image/png send; a package name narrows it to that app.
	 */
	private void shareImage(String pname) {
		try {

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			if (pname != null) {
				sendIntent.setPackage(pname);
			}
			sendIntent.setType("image/png");
			startActivity(Intent.createChooser(sendIntent, "Share via"));
		} catch (Exception e) {
			showMessage("Error occured");
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	public void onDelete() {
		
		final AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setMessage("Are you sure want to Delete?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Nothing happens if the delete fails; on success the media scanner is sent the
				// removed path and back runs, returning RESULT_OK because isAnyChanged is now set.
				if(file.delete()){
					isAnyChanged=true;
					FileUtils.scanMedia(ImageActivity.this, file.getAbsolutePath());
					Toast.makeText(ImageActivity.this, "File deleted successfully", Toast.LENGTH_SHORT).show();
					onBackPressed();
				}
			}
		});
		builder.setNegativeButton("No", null);
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				builder.create().show();
			}
		});
	}
}
