/*
 * Hides the system bars on a view group. setImmersiveById looks the group up in the activity and
 * delegates to setImmersive. On KitKat and later, or on Jelly Bean with a permanent menu key,
 * setImmersive hides both the status and navigation bars with sticky immersive flags. On other
 * Jelly Bean devices it sets only the fullscreen and layout flags, and below Jelly Bean it just
 * requests focus.
 */
package app.rateme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

@SuppressLint({ "InlinedApi", "NewApi" })
public class ImmersiveMode {
	
	public static void setImmersiveById(Activity host, int viewId) {
		// The id must name a ViewGroup in the current layout; another view type fails the cast,
		// and a missing view passes null on to setImmersive, which calls methods on it.
		ViewGroup viewGroup = (ViewGroup) host.findViewById(viewId);
		setImmersive(host, viewGroup);
	}
	
	public static void setImmersive(Context context, ViewGroup viewGroup) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ViewConfiguration.get(context).hasPermanentMenuKey())) {
			viewGroup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN 
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION 
			        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			        | View.SYSTEM_UI_FLAG_IMMERSIVE
			        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// This branch leaves the navigation bar visible and hides only the status bar.
			viewGroup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN 
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	    // Focus is requested on every path, including on versions where no visibility flags were
	    // set.
	    viewGroup.requestFocus();
	}
}
