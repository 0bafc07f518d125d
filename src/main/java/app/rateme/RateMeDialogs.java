/*
 * Shows the rate-me dialogs and keeps the state that decides when the periodic one appears.
 * maybeShowRateDialog reads a launch counter, an exclude flag and a last-request timestamp from
 * the private "setts" preferences, plus a NetworkAvailable flag it never writes, and raises the
 * rate request only when all of them allow it. showFeedbackPrompt asks a yes/no question and
 * showImproveDialog collects up to 200 characters of text. Every button is handed to a listener
 * object built from the same activity, app name, partner id, view id and development flag, and
 * those listeners carry on the flow after a click.
 */
package app.rateme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.EditText;

import com.teltarix.graphicCrossWord.lite.R;

public class RateMeDialogs {

	/**
	 * The dialog appears only when the counter is a nonzero multiple of threshold, e.g. threshold
	 * 5 shows it at counts 5, 10, 15. The counter is raised after the check, so the very first
	 * call (count 0) never shows it.
	 */
	@SuppressWarnings("deprecation")
	public static void maybeShowRateDialog(Activity activity, String appName, int partnerId, int viewId, int threshold, boolean developmentMode) {
		SharedPreferences settings = activity.getSharedPreferences("setts", Context.MODE_PRIVATE);
		try {
			int counter = settings.getInt("RateMe_counter", 0);
			boolean exclude = settings.getBoolean("RateMe_exclude",false);
			// Seconds since the epoch, truncated to int so it matches the int stored under
			// RateMe_lastrequested.
			int time = (int)(System.currentTimeMillis()/1000);
			int lastRequest = settings.getInt("RateMe_lastrequested", 0);
			
			// On the first call the last-request time is seeded with now, so the time check below
			// cannot pass in that same call.
			if (lastRequest == 0) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("RateMe_lastrequested", time);
				editor.apply();
				lastRequest = time;
			}
			
			boolean netAvailable = settings.getBoolean("NetworkAvailable", false);
			if (netAvailable && !exclude && (counter != 0 && counter % threshold == 0)) {
				// Needs at least two seconds since the last request, e.g. lastRequest 1000 fails
				// at time 1001 and passes at 1002.
				if (time > lastRequest + 1) {
					// Decide whether to use new 'holo' theme or default theme, based on API version.
					AlertDialog.Builder builder;
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
						ContextThemeWrapper ctw = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog);
						builder = new AlertDialog.Builder(ctw);
					} else {
						builder = new AlertDialog.Builder(activity);
					}
					builder.setTitle(activity.getString(R.string.rateme_please_rateme));
					// Not cancelable, so back or an outside tap cannot dismiss it; the user has to
					// pick one of the three buttons.
					builder.setCancelable(false);
					builder.setMessage(activity.getString(R.string.rateme_thanks_foruse));
					builder.setPositiveButton(activity.getString(R.string.rateme_bt_never), new NeverRateListener(settings,activity,appName,partnerId,developmentMode,viewId));
					builder.setNegativeButton(activity.getString(R.string.rateme_bt_rateit), new ExcludeRateListener(settings,activity,appName,partnerId,viewId,developmentMode));
					//Timestamp for current time
					builder.setNeutralButton(activity.getString(R.string.rateme_bt_later), new LaterRateListener(settings,time,activity,appName,partnerId,developmentMode,viewId));
					builder.show();
				}
			}		
			// Runs on every call whether or not the dialog was shown, which is what moves the
			// counter toward the next multiple of threshold.
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("RateMe_counter", counter+1);
			editor.apply();
		} catch (Exception e) {				
			return;
		}
	}
	
	// Asks whether the user likes the app
	public static void showFeedbackPrompt(Activity activity, String appName, int partnerId, int viewId, boolean developmentMode) {

		AlertDialog.Builder builder;
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
    		ContextThemeWrapper ctw = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog);
    		builder = new AlertDialog.Builder(ctw);        		
    	} else {
    		builder = new AlertDialog.Builder(activity);
    	} 
		builder.setTitle(activity.getString(R.string.rateme_doyoulike));
		builder.setCancelable(false);
		// The positive slot carries the "no" label and goes to RateDialogListener; the negative
		// slot carries "yes" and goes to LikeListener.
		builder.setPositiveButton(activity.getString(R.string.rateme_bt_no), new RateDialogListener(activity,appName,partnerId,viewId,developmentMode));
		builder.setNegativeButton(activity.getString(R.string.rateme_bt_yes), new LikeListener(activity,appName,partnerId,developmentMode));
		builder.show();
	}
	
	// Displays a text box asking what to improve
	public static void showImproveDialog(Activity activity, String appName, int partnerId, int viewId, boolean developmentMode) {
		
		final String defString = activity.getString(R.string.rateme_whattoimprove);
		AlertDialog.Builder builder;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ContextThemeWrapper ctw = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog);
			builder = new AlertDialog.Builder(ctw);
		} else {
			builder = new AlertDialog.Builder(activity);
		}
		
		// The prompt text is put into the box itself, in light gray, rather than set as a hint;
		// the touch listener and text watcher both receive that same default string.
		final EditText input = new EditText(activity);
		input.setText(defString);
		input.setTextColor(Color.LTGRAY);
		input.setCursorVisible(true);
		input.setLines(4);
		input.setGravity(Gravity.TOP);
		// Caps the typed feedback at 200 characters.
		input.setFilters(new InputFilter[] { new LengthFilter(200) });
		input.setOnTouchListener(new ClearDefaultTextListener(input,defString));
		
		input.addTextChangedListener(new DefaultTextWatcher(defString,input));
		
		builder.setTitle(activity.getString(R.string.rateme_doyouwanttohelp))
				.setCancelable(false)
				.setView(input)
				.setPositiveButton(activity.getString(R.string.rateme_bt_close), new RateNoCommentListener(activity,appName,partnerId,developmentMode,viewId))
				.setNegativeButton(activity.getString(R.string.rateme_bt_post), new RateWithCommentListener(activity,appName,partnerId,developmentMode, input, viewId));
		builder.show();
	}
	
}
