/*
 * Dialog button listener that opts the user out of further rating prompts. It stores
 * RateMe_exclude as true in the given preferences, then opens the feedback prompt through
 * RateMeDialogs.showFeedbackPrompt with the same app name, partner id, view id and mode flag.
 */
package app.rateme;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class ExcludeRateListener implements DialogInterface.OnClickListener {
    final SharedPreferences prefs;
    final Activity activity;
    final String appName;
    final int partnerId;
    final int viewId;
    final boolean developmentMode;

    ExcludeRateListener(SharedPreferences prefs, Activity activity, String appName, int partnerId, int viewId, boolean developmentMode) {
        this.prefs = prefs;
        this.activity = activity;
        this.appName = appName;
        this.partnerId = partnerId;
        this.viewId = viewId;
        this.developmentMode = developmentMode;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("RateMe_exclude", true);
        // apply commits to memory at once and writes to disk in the background, so the flag is
        // already visible to readers when the feedback prompt opens.
        editor.apply();
        RateMeDialogs.showFeedbackPrompt(activity, appName, partnerId, viewId, developmentMode);
    }
}
