package com.teltarix.babyCrossword.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lint checks are silenced because the runtime SDK_INT tests below decide which flags are used.
 */
@SuppressLint({ "InlinedApi", "NewApi" })
public class FullScreenHelper
{
	
	
	/**
	 * Hide the system bars, using immersive mode where the device allows it.
	 * @param activity The Activity
	 * @param id The id of the root view to make full screen
	 */
	public static void hideSystemBars(Activity activity, int id) {
	 
	
			applySystemUiFlags(activity,  (ViewGroup)activity.findViewById(id));
	}
	
	  private static void applySystemUiFlags(Activity activity, ViewGroup root) {
	    	// All flags apply from KitKat on, or from Jelly Bean on when the device has a hardware
	    	// menu key. Older releases get no flags.
	    	if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ||
	    	(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ViewConfiguration.get(activity).hasPermanentMenuKey()) ) {
	    		  // Hide both Navigation and Status Bars, immersive sticky
	    		  root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
	    		              View.SYSTEM_UI_FLAG_FULLSCREEN |
	    		              View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
	    		              View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
	    		              View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	    	} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	    		  // Hide the Status Bar only
	    		  root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
	    		              View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
	    		              View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	    	} 
	    	
	    	// Focus is requested even on the path where no flags were set.
	    	root.requestFocus();
	    }
	 
	  

}
