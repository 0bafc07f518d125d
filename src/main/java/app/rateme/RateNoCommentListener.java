/*
 * Dialog button listener that reports the choice "rate ko nc" with a null comment through a new
 * CrosswordService, then reapplies immersive mode to the view named by viewId. Its constructor
 * takes developmentMode before viewId, which is the reverse of RateDialogListener's order.
 */
package app.rateme;

import android.app.Activity;
import android.content.DialogInterface;

import app.rateme.net.CrosswordService;

final class RateNoCommentListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String appName;
    final int partnerId;
    final boolean developmentMode;
    final int viewId;

    RateNoCommentListener(Activity activity, String appName, int partnerId, boolean developmentMode, int viewId) {
        this.activity = activity;
        this.appName = appName;
        this.partnerId = partnerId;
        this.developmentMode = developmentMode;
        this.viewId = viewId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new CrosswordService(activity, appName, partnerId, developmentMode).rate("rate ko nc", null);
        ImmersiveMode.setImmersiveById(activity, viewId);
    }
}
