/*
 * Click handler for a rate dialog's positive button. It keeps the four constructor values only to
 * build a CrosswordService at click time, so the report uses the same app name, partner id and
 * mode the dialog was made with.
 */
package app.rateme;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.rateme.net.CrosswordService;

final class LikeListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String appName;
    final int partnerId;
    final boolean developmentMode;

    LikeListener(Activity activity, String appName, int partnerId, boolean developmentMode) {
        this.activity = activity;
        this.appName = appName;
        this.partnerId = partnerId;
        this.developmentMode = developmentMode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Marks the user as one who rated, reports "rate ok", then opens the app's store page.
        SharedPreferences.Editor editor = activity.getSharedPreferences("setts", Context.MODE_PRIVATE).edit();
        // The flag lives in the "setts" preferences file, the same file ActMainDr uses for
        // installReported; apply writes to disk later, but later reads already see it in memory.
        editor.putBoolean("RateMe_exclude", true);
        editor.apply();
        new CrosswordService(activity, appName, partnerId, developmentMode).rate("rate ok", null);
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
