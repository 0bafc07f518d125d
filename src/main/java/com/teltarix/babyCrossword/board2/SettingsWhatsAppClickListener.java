/*
 * Sends clicks to SettingsView.shareWhatsApp, which falls back to the system chooser when the
 * targeted share cannot start.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

class SettingsWhatsAppClickListener implements View.OnClickListener {
    final SettingsView owner;

    SettingsWhatsAppClickListener(SettingsView settingsView) {
        owner = settingsView;
    }

    @Override
    public void onClick(View v) {
        owner.shareWhatsApp();
    }
}
