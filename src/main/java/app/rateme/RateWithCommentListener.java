/*
 * Dialog button listener that sends the choice "rate ko wc" together with the text of commentField
 * through a new CrosswordService, then reapplies immersive mode to the view named by viewId.
 */
package app.rateme;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import app.rateme.net.CrosswordService;

final class RateWithCommentListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String appName;
    final int partnerId;
    final boolean developmentMode;
    final EditText commentField;
    final int viewId;

    RateWithCommentListener(Activity activity, String appName, int partnerId, boolean developmentMode, EditText commentField, int viewId) {
        this.activity = activity;
        this.appName = appName;
        this.partnerId = partnerId;
        this.developmentMode = developmentMode;
        this.commentField = commentField;
        this.viewId = viewId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The comment is read when the button is clicked, so whatever the field holds at that
        // moment is sent.
        new CrosswordService(activity, appName, partnerId, developmentMode).rate("rate ko wc", commentField.getText().toString());
        ImmersiveMode.setImmersiveById(activity, viewId);
    }
}
