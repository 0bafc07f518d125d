package app.rateme;

import android.app.Activity;
import android.content.DialogInterface;

import app.rateme.net.CrosswordService;

final class RateNoCommentListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String appName;
    final int threshold;
    final boolean debugMode;
    final int viewId;

    RateNoCommentListener(Activity activity, String appName, int threshold, boolean debugMode, int viewId) {
        this.activity = activity;
        this.appName = appName;
        this.threshold = threshold;
        this.debugMode = debugMode;
        this.viewId = viewId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reports "rate ko nc" without a comment, then re-applies immersive mode to viewId.
        new CrosswordService(activity, appName, threshold, debugMode).rate("rate ko nc", (String) null);
        ImmersiveMode.setImmersiveById(activity, viewId);
    }
}
