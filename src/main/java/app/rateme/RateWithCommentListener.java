package app.rateme;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import app.rateme.net.CrosswordService;

final class RateWithCommentListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String appName;
    final int threshold;
    final boolean debugMode;
    final EditText commentField;
    final int viewId;

    RateWithCommentListener(Activity activity, String appName, int threshold, boolean debugMode, EditText commentField, int viewId) {
        this.activity = activity;
        this.appName = appName;
        this.threshold = threshold;
        this.debugMode = debugMode;
        this.commentField = commentField;
        this.viewId = viewId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The comment is read from the field at click time and passed as typed, even when empty.
        // Then immersive mode is re-applied.
        new CrosswordService(activity, appName, threshold, debugMode).rate("rate ko wc", commentField.getText().toString());
        ImmersiveMode.setImmersiveById(activity, viewId);
    }
}
