package com.branetia.face.changer.funny;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Provides utility methods for file system operations.
 *
 */
public class FileUtils {

    private static final String FOLDER_NAME = "PrismaPhotoEditor";
    
    /**
     * Set by createFolders, which every getNext method calls before reading it.
     */
    private static File GALLERY_FOLDER;

    /**
     * Tells the media scanner to scan a file.
     *
     * @param context   context.
     * @param file      the file to be scanned.
     * @return the URI of the scanned file. null if scanning failed.
     */
    public static final Uri scanMedia(Context context, String file) {
    	// Returns the file URI once the scan broadcast is sent, or null if building it or sending
    	// throws.
    	Uri newUri=null;
        try {
			newUri = Uri.fromFile(new File(file));
            Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri);
            context.sendBroadcast(scanFileIntent);
        } catch (Exception e) {
        	newUri = null;
        }
        return newUri;
    }

    /**
     * Creates the necessary folders on the SDCARD if they don't already exist.
     *
     * @return File object representing the folder where images are saved.
     */
    public static File createFolders() {
    	File baseDir;
    	// getExternalStoragePublicDirectory exists only from API 8 (FROYO). Older versions use the
    	// root of external storage.
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
    		baseDir = Environment.getExternalStorageDirectory();
		}else{
			baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		}
    	if (baseDir == null) {
          baseDir = Environment.getExternalStorageDirectory();
        }
    	
        GALLERY_FOLDER = new File(baseDir, FOLDER_NAME);

        if (!(GALLERY_FOLDER.exists())) {
        	 // The mkdirs result is not checked. Callers test exists() instead.
        	 GALLERY_FOLDER.mkdirs();
        }else{
           
        	GALLERY_FOLDER.list();
        }

        return GALLERY_FOLDER;
    }

    

    /**
     * Determine the next open filename for use in the workflow of the app.
     *
     * @return the next open filename or null if the gallery folder is not available.
     */
    public static String getNextFileName() {
        createFolders();

        if (GALLERY_FOLDER != null && GALLERY_FOLDER.exists()) {
            // The name comes from the current millisecond, so two calls in the same millisecond
            // return the same path.
            return new File(GALLERY_FOLDER, "cartoon"+System.currentTimeMillis()+".jpg").getAbsolutePath();
        }

        return null;
    }
    
    /**
     * Determine the file with the given name for use in the workflow of the app.
     *
     * @return the file or null if the gallery folder is not available.
     */
    public static File getNextFileName(String name) {
        createFolders();

        if (GALLERY_FOLDER != null && GALLERY_FOLDER.exists()) {
            // The file may already exist. The path is returned either way.
            return  new File(GALLERY_FOLDER,name+".jpg");
        }

        return null;
    }
    /**
     * Determine the next open video filename for use in the workflow of the app.
     *
     * @return the next open filename or null if the gallery folder is not available.
     */
    public static String getNextVideoFile() {
        createFolders();

        if (GALLERY_FOLDER != null && GALLERY_FOLDER.exists()) {
            return new File(GALLERY_FOLDER, "sketch"+System.currentTimeMillis()+".mp4").getAbsolutePath();
        }

        return null;
    }

    

    /**
     * Check whether external storage is mounted.
     *
     * @return true if external storage is mounted.
     */
    public boolean isExternalStorageAvilable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
    
}
