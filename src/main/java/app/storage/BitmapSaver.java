/*
 * Saves bitmaps into a named subfolder and finds earlier saves. Directories are tried in order:
 * first the public Pictures folder, used only when PermissionHelper reports
 * WRITE_EXTERNAL_STORAGE, then the app's internal files folder. Each directory getter creates
 * missing folders and returns null if it cannot. saveBitmapWithFormat compresses the image into
 * the chosen folder and returns the file, or shows a "Save Failed" toast and returns null.
 */
package app.storage;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import app.rateme.PermissionHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {
	
	public static File saveBitmap(Context c, Bitmap bmp, String path, String name){
		// Always PNG with the ".png" suffix added; quality 100 makes no difference, since PNG is
		// lossless and Bitmap.compress ignores quality for it.
		return saveBitmapWithFormat(c, bmp, path, name + ".png", Bitmap.CompressFormat.PNG, 100);
	}
	
	public static File saveBitmapWithFormat(Context c, Bitmap bmp, String path, String filename, Bitmap.CompressFormat format, int quality){
		File storageDir = getStorageDirectory(c, path);
		
	    if (storageDir != null && (storageDir.exists() || storageDir.mkdirs())){
	        File file = new File(storageDir, filename);
	        // try-with-resources closes the stream even when compress or flush throws.
	        try (FileOutputStream out = new FileOutputStream(file)) {
	            bmp.compress(format, quality, out);
	            out.flush();
	            
	            return file;
	            
	        } catch (FileNotFoundException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }

	    }
	    
	    // Reached when no directory could be obtained or when writing threw an exception.
	    Toast.makeText(c, "Save Failed", Toast.LENGTH_SHORT).show();
	    return null;
	}

	public static File getStorageDirectory(Context c, String path) {
		File storageDir = getPicturesDirectory(c, path);
		if (storageDir == null) {
			storageDir = getPrivateDirectory(c, path);
		}
		return storageDir;
	}

	public static File findExistingFile(Context c, String path, String filename) {
		File storageDir = getPicturesDirectory(c, path);
		if (storageDir != null) {
			// A name ending in ".jpg" or ".png" is used as is; any other name gets ".jpg" added.
			// Example: "photo" is looked up as "photo.jpg", so a file saved by saveBitmap as
			// "photo.png" must be looked up with ".png" included.
			File check = filename.endsWith(".jpg") || filename.endsWith(".png") ? new File(storageDir, filename) : new File(storageDir, filename + ".jpg");
			if (check.exists()) {
				return check;
			}
		}
		// The private folder is searched both when the public folder is unavailable and when the
		// file is not found there.
		storageDir = getPrivateDirectory(c, path);
		if (storageDir != null) {
			File check = filename.endsWith(".jpg") || filename.endsWith(".png") ? new File(storageDir, filename) : new File(storageDir, filename + ".jpg");
			if (check.exists()) {
				return check;
			}
		}
		return null;
	}

	public static File getPicturesDirectory(Context c, String path) {
		// Without the permission, the public folder is skipped entirely, so getStorageDirectory
		// falls back to the private folder.
		if (!PermissionHelper.getInstance(c).hasPermission(c, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			return null;
		}
		File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		if (!root.exists() &&  !root.mkdirs()) {
			return null;
		}
		File storageDir = new File(root, path);
		if (!storageDir.exists() && !storageDir.mkdirs()) {
			return null;
		}
		return storageDir;
	}

	public static File getPrivateDirectory(Context c, String path) {
		// getFilesDir is the app's own internal storage and needs no permission, which makes it
		// the fallback.
		File root = c.getFilesDir();
		if (!root.exists() &&  !root.mkdirs()) {
			return null;
		}
		File storageDir = new File(root, path);
		if (!storageDir.exists() && !storageDir.mkdirs()) {
			return null;
		}
		return storageDir;
	}
}
