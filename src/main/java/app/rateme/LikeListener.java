package app.rateme;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.rateme.net.CrosswordService;

final class LikeListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String appName;
    final int gameId;
    final boolean secret;

    LikeListener(Activity activity, String appName, int gameId, boolean secret) {
        this.activity = activity;
        this.appName = appName;
        this.gameId = gameId;
        this.secret = secret;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Marks the user as one who rated, reports "rate ok", then opens the app's store page.
        SharedPreferences.Editor editor = activity.getSharedPreferences("setts", 0).edit();
        editor.putBoolean("RateMe_exclude", true);
        editor.apply();
        new CrosswordService(activity, appName, gameId, secret).rate("rate ok", (String) null);
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
