package app.rateme;

import android.app.Activity;
import android.content.DialogInterface;

final class RateDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String appName;
    final int threshold;
    final int viewId;
    final boolean debugMode;

    RateDialogListener(Activity activity, String appName, int threshold, int viewId, boolean debugMode) {
        this.activity = activity;
        this.appName = appName;
        this.threshold = threshold;
        this.viewId = viewId;
        this.debugMode = debugMode;
    }

    /**
     * Records and reports nothing; it only opens the improve dialog with the same settings.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateMeDialogs.showImproveDialog(activity, appName, threshold, viewId, debugMode);
    }
}
