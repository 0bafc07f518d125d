/*
 * Answers whether a permission is granted, through a single lazily created instance. On API levels
 * above LOLLIPOP_MR1 it asks Context.checkSelfPermission; on older levels it always returns true.
 */
package app.rateme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionHelper {

	private static PermissionHelper instance;
	
	SharedPreferences prefs;
	
	protected PermissionHelper(Context c) {
		prefs = c.getSharedPreferences("permissions", Context.MODE_PRIVATE);
	}
	
	public static PermissionHelper getInstance(Context c) {
		if (instance == null) {
			// The context given on the first call is the one whose "permissions" preferences are
			// opened; contexts passed on later calls are not used here.
			instance = new PermissionHelper(c);
		}
		return instance;
	}

	private boolean needsRuntimePermission() {
		// Levels above LOLLIPOP_MR1 mean API 23 and later, where permissions are granted at
		// runtime.
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
	}

	@SuppressLint("NewApi")
	public boolean hasPermission(Context c, String permission) {
		if (needsRuntimePermission()) {
			return c.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
		}
		// Before API 23, permissions declared in the manifest are granted at install time, so this
		// path reports true.
		return true;
	}
}
