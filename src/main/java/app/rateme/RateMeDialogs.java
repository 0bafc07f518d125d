package app.rateme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.EditText;

import app.res.AppStrings;

public class RateMeDialogs {

	@SuppressWarnings("deprecation")
	public static void maybeShowRateDialog(Activity _act, String appName, int gameId, int partnerId, int threshold, boolean secret) {
		final int MEDIA_RATE_THRESHOLD = threshold;
		SharedPreferences settings = _act.getSharedPreferences("setts", 0); // 0 - for private mode
		try {
			int counter = settings.getInt("RateMe_counter", 0);
			boolean exclude = settings.getBoolean("RateMe_exclude",false);
			int time = (int)(System.currentTimeMillis()/1000);
			int lastRequest = settings.getInt("RateMe_lastrequested", 0);
			
			if (lastRequest == 0) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("RateMe_lastrequested", time);
				editor.apply();
				lastRequest = time;
			}
			
			boolean netAvailable = settings.getBoolean("NetworkAvailable", false);
			if (netAvailable && !exclude && (counter != 0 && counter % MEDIA_RATE_THRESHOLD == 0)) {
				if (time > lastRequest + 1) {
					// Decide whether to use new 'holo' theme or default theme, based on API version.
					AlertDialog.Builder builder;
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
						ContextThemeWrapper ctw = new ContextThemeWrapper(_act, android.R.style.Theme_Holo_Light_Dialog);
						builder = new AlertDialog.Builder(ctw);
					} else {
						builder = new AlertDialog.Builder(_act);
					}
					builder.setTitle(_act.getString(AppStrings.rateme_please_rateme));
					builder.setCancelable(false);
					builder.setMessage(_act.getString(AppStrings.rateme_thanks_foruse));
					builder.setPositiveButton(_act.getString(AppStrings.rateme_bt_never), new NeverRateListener(settings,_act,appName,gameId,secret,partnerId));
					builder.setNegativeButton(_act.getString(AppStrings.rateme_bt_rateit), new ExcludeRateListener(settings,_act,appName,gameId,partnerId,secret));
					//Timestamp for current time
					builder.setNeutralButton(_act.getString(AppStrings.rateme_bt_later), new LaterRateListener(settings,time,_act,appName,gameId,secret,partnerId));
					builder.show();
				}
			}		
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("RateMe_counter", counter+1);
			editor.apply();
		} catch (Exception e) {				
			return;
		}
	}
	
	// Asks whether the user likes the app
	public static void showFeedbackPrompt(Activity _act, String appName, int gameId, int partnerId, boolean secret) {

		AlertDialog.Builder builder;
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
    		ContextThemeWrapper ctw = new ContextThemeWrapper(_act, android.R.style.Theme_Holo_Light_Dialog);
    		builder = new AlertDialog.Builder(ctw);        		
    	} else {
    		builder = new AlertDialog.Builder(_act);
    	} 
		builder.setTitle(_act.getString(AppStrings.rateme_doyoulike));
		builder.setCancelable(false);
		builder.setPositiveButton(_act.getString(AppStrings.rateme_bt_no), new RateDialogListener(_act,appName,gameId,partnerId,secret));
		builder.setNegativeButton(_act.getString(AppStrings.rateme_bt_yes), new LikeListener(_act,appName,gameId,secret));
		builder.show();
	}
	
	// Displays a text box asking what to improve
	public static void showImproveDialog(Activity _act, String appName, int gameId, int partnerId, boolean secret) {
		
		final String defString = _act.getString(AppStrings.rateme_whattoimprove);
		AlertDialog.Builder builder;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ContextThemeWrapper ctw = new ContextThemeWrapper(_act, android.R.style.Theme_Holo_Light_Dialog);
			builder = new AlertDialog.Builder(ctw);
		} else {
			builder = new AlertDialog.Builder(_act);
		}
		
		final EditText input = new EditText(_act);
		input.setText(defString);
		input.setTextColor(Color.LTGRAY);
		input.setCursorVisible(true);
		input.setLines(4);
		input.setGravity(Gravity.TOP);
		input.setFilters(new InputFilter[] { new LengthFilter(200) });
		input.setOnTouchListener(new ClearDefaultTextListener(input,defString));
		
		input.addTextChangedListener(new DefaultTextWatcher(defString,input));
		
		builder.setTitle(_act.getString(AppStrings.rateme_doyouwanttohelp))
				.setCancelable(false)
				.setView(input)
				.setPositiveButton(_act.getString(AppStrings.rateme_bt_close), new RateNoCommentListener(_act,appName,gameId,secret,partnerId))
				.setNegativeButton(_act.getString(AppStrings.rateme_bt_post), new RateWithCommentListener(_act,appName,gameId,secret, input, partnerId));
		builder.show();
	}
	
}
