package app.rateme;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class ExcludeRateListener implements DialogInterface.OnClickListener {
    final SharedPreferences prefs;
    final Activity activity;
    final String appName;
    final int threshold;
    final int viewId;
    final boolean debugMode;

    ExcludeRateListener(SharedPreferences prefs, Activity activity, String appName, int threshold, int viewId, boolean debugMode) {
        this.prefs = prefs;
        this.activity = activity;
        this.appName = appName;
        this.threshold = threshold;
        this.viewId = viewId;
        this.debugMode = debugMode;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sets the same exclusion flag as the "never" choice but reports nothing itself. It opens
        // the feedback prompt instead and does not re-apply immersive mode here.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("RateMe_exclude", true);
        editor.apply();
        RateMeDialogs.showFeedbackPrompt(activity, appName, threshold, viewId, debugMode);
    }
}
