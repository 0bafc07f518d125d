/*
 * Sends clicks on the always-visible share button to SettingsView.shareChooser, which opens the
 * system chooser.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

class SettingsShareClickListener implements View.OnClickListener {
    final SettingsView owner;

    SettingsShareClickListener(SettingsView settingsView) {
        owner = settingsView;
    }

    @Override
    public void onClick(View v) {
        owner.shareChooser();
    }
}
