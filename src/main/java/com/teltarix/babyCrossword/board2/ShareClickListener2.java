package com.teltarix.babyCrossword.board2;

import android.view.View;

/**
 * Forwards clicks to the owning settings view's share chooser.
 */
class ShareClickListener2 implements View.OnClickListener {
    final SettingsView owner;

    ShareClickListener2(SettingsView settingsView) {
        owner = settingsView;
    }

    @Override
    public void onClick(View v) {
        owner.shareChooser();
    }
}
