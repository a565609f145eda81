/*
 * Home screen that gets a photo either from the camera, which writes to a temporary file, or from
 * an image picker, and hands its Uri to EditActivity. onCamera and onGallery start requests with
 * codes 1 and 2, and onActivityResult turns a successful result into the editor launch with code
 * 3; any other result opens SdkImpl's more-apps screen. The cameraFileName field links onCamera to
 * onActivityResult, and it is carried through onSaveInstanceState and onCreate so it outlives a
 * recreation. Pressing back opens one of three randomly chosen dialogs instead of closing at once.
 */
package com.branetia.face.changer.funny;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.util.Random;

@SuppressLint("NewApi")
public class MainActivity extends Activity {

	/**
	 * Absolute path the camera app was told to write to; set by onCamera and read by
	 * onActivityResult for request code 1, so it has to be set before the camera returns.
	 */
	private String cameraFileName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The system may destroy this screen while the camera app is open; the photo's path
		// comes back with the saved state.
		if (savedInstanceState != null)
			cameraFileName = savedInstanceState.getString("cameraFileName");

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		setContentView(R.layout.activity_main);
		// Runs in onCreate, so it precedes every SdkImpl.getInstance call made later by this
		// activity's buttons, dialogs and results.
		SdkImpl.init(this);
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/segoeprb.ttf");
		((TextView)findViewById(R.id.tv_dummy)).setTypeface(tf);
	}

	public void onCamera(View v){
		try{
			// Without mounted external storage only a toast is shown and no capture request
			// starts.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				showMessage("No storage found");
			}else {
				//Getting temp file path to click image and return back
				final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The path is kept in the field because onActivityResult rebuilds the Uri from it
				// rather than from the returned Intent.
				cameraFileName=BitmapUtils.getTempOutputMediaFile(this).getAbsolutePath();
				File fi = new File(cameraFileName);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(fi));
				startActivityForResult(intent, 1);
			}
		}catch (Exception e){showMessage("Error occured");}	
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate; if no capture was ever started, null is saved and
		// restored.
		outState.putString("cameraFileName", cameraFileName);
	}

	private void showMessage(String text){Toast.makeText(this, text, Toast.LENGTH_SHORT).show();}

	@Override
	public void onBackPressed() {
		// Back never finishes directly; only the dialog buttons call finish.
		exit();
		
	}

	public void onRateApp(View v){
		SdkImpl.getInstance().onRate(this);
	}

	public void onGallery(View v){
		try {
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				showMessage("No storage found");
			}else{
				//pick an image from the gallery
			    Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
			    photoPickerIntent.setType("image/*");
			    // Request code 2 makes onActivityResult take the Uri from the returned Intent's
			    // data.
			    startActivityForResult(photoPickerIntent, 2);
			}
		} catch (Exception e) {
			// If anything in the try throws, such as no app handling ACTION_GET_CONTENT,
			// ACTION_PICK is tried with the same request code.
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			startActivityForResult(photoPickerIntent, 2);
		}
	}
	
	private void exit()
	{
		// nextInt(4) gives 0 to 3: 0 shows the rate dialog, 2 the download prompt, and 1 or 3 the
		// plain exit prompt, so the plain prompt appears about half the time.
		int num = new Random().nextInt(4);
		AlertDialog.Builder d = new AlertDialog.Builder(this);
		if(num == 0)
		{
			d.setTitle("Thanks :)");
			d.setMessage(String.format("If you like %s, Please take a moment to rate it.Thanks for your support",getString(R.string.app_name)));
			d.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SdkImpl.getInstance().onRate(MainActivity.this);
				}
			});
			d.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			// Cancel has no listener, so it only dismisses the dialog and the activity stays open.
			d.setNeutralButton("Cancel",null);
			d.create().show();
		}
		else if(num == 2)
		{
			d.setTitle("Try New App 'Prisma Camera'");
			// The extra phrase is added only above API 17, so a device on API 18 gets it and one
			// on API 17 does not.
			d.setMessage(String.format("Try our New App for Creating Offline Prisma effect %sand much more...", Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN_MR1 ? "On Video also ":""));
			d.setPositiveButton("Download",new DialogInterface.OnClickListener
					() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The store app's market scheme is tried first; if starting it throws, the web
					// address is opened instead.
					try {
						String url = "market://details?id=com.branetia.cartoon.photo.prisma";
						Intent i = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						startActivity(i);

					} catch (Exception e) {
						String url = "http://play.google.com/store/apps/details?id=com.branetia.cartoon.photo.prisma";
						Intent i = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						startActivity(i);
					}
				}
			});
			d.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			d.setNeutralButton("Cancel",null);
			d.create().show();			
		}
		else
		{
			d.setTitle("Thanks :)");
			d.setMessage(String.format("Do you want to exit ? "));
			d.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			d.setNegativeButton("No",null);
			d.create().show();
		}
	}





	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture or pick lands in the else branch and opens the more-apps screen
		// instead of the editor.
		if(resultCode  == RESULT_OK){
			Intent in = new Intent(MainActivity.this,EditActivity.class);
			// Only codes 1 and 2 set the data Uri on the editor Intent.
			if(requestCode == 1)//Camera
				in.setData(Uri.fromFile(new File(cameraFileName)));
			else if(requestCode == 2)//Gallery
				in.setData(data.getData());
			startActivityForResult(in, 3);
		}
		else{
			SdkImpl.getInstance().showMoreApps(this);
		}
	}
}
