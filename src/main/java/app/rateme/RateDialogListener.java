/*
 * Dialog button listener that only opens the improvement dialog through
 * RateMeDialogs.showImproveDialog, passing on its stored activity, app name, partner id, view id
 * and mode flag; it writes no preferences and sends no report itself.
 */
package app.rateme;

import android.app.Activity;
import android.content.DialogInterface;

final class RateDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String appName;
    final int partnerId;
    final int viewId;
    final boolean developmentMode;

    RateDialogListener(Activity activity, String appName, int partnerId, int viewId, boolean developmentMode) {
        this.activity = activity;
        this.appName = appName;
        this.partnerId = partnerId;
        this.viewId = viewId;
        this.developmentMode = developmentMode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateMeDialogs.showImproveDialog(activity, appName, partnerId, viewId, developmentMode);
    }
}
