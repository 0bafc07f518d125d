/*
 * Listener for the "later" choice of a rating dialog. It saves requestTime under
 * RateMe_lastrequested, reports "later" with no comment through a new CrosswordService, and then
 * reapplies immersive mode to the view named by viewId.
 */
package app.rateme;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.rateme.net.CrosswordService;

final class LaterRateListener implements DialogInterface.OnClickListener {
    final SharedPreferences prefs;
    /**
     * Stored unchanged as the last-request marker; its unit is whatever the code building this
     * listener passes in.
     */
    final int requestTime;
    final Activity activity;
    final String appName;
    final int partnerId;
    final boolean developmentMode;
    final int viewId;

    LaterRateListener(SharedPreferences prefs, int requestTime, Activity activity, String appName, int partnerId, boolean developmentMode, int viewId) {
        this.prefs = prefs;
        this.requestTime = requestTime;
        this.activity = activity;
        this.appName = appName;
        this.partnerId = partnerId;
        this.developmentMode = developmentMode;
        this.viewId = viewId;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("RateMe_lastrequested", requestTime);
        editor.apply();
        new CrosswordService(activity, appName, partnerId, developmentMode).rate("later", null);
        // Immersive flags are set again on the view given by viewId once the choice has been
        // reported.
        ImmersiveMode.setImmersiveById(activity, viewId);
    }
}
