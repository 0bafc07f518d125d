/*
 * Sends clicks to SettingsView.sendMail; the mail button is visible only when hasMailApp found a
 * mailto handler.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

class MailClickListener implements View.OnClickListener {
    final SettingsView owner;

    MailClickListener(SettingsView settingsView) {
        owner = settingsView;
    }

    @Override
    public void onClick(View v) {
        owner.sendMail();
    }
}
