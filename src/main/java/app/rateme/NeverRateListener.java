/*
 * Listener for the "never" choice of a rating dialog. It stores RateMe_exclude as true, reports
 * "never" with no comment through a new CrosswordService, and reapplies immersive mode to the view
 * named by viewId.
 */
package app.rateme;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.rateme.net.CrosswordService;

final class NeverRateListener implements DialogInterface.OnClickListener {
    final SharedPreferences prefs;
    final Activity activity;
    final String appName;
    final int partnerId;
    final boolean developmentMode;
    final int viewId;

    NeverRateListener(SharedPreferences prefs, Activity activity, String appName, int partnerId, boolean developmentMode, int viewId) {
        this.prefs = prefs;
        this.activity = activity;
        this.appName = appName;
        this.partnerId = partnerId;
        this.developmentMode = developmentMode;
        this.viewId = viewId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = prefs.edit();
        // ExcludeRateListener writes the same key, so both buttons lead to the same opt-out; this
        // one reports the choice instead of opening the feedback prompt.
        editor.putBoolean("RateMe_exclude", true);
        editor.apply();
        new CrosswordService(activity, appName, partnerId, developmentMode).rate("never", null);
        ImmersiveMode.setImmersiveById(activity, viewId);
    }
}
