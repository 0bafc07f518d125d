package com.teltarix.babyCrossword.board2;

import android.view.View;

/**
 * Forwards clicks to the owning settings view's WhatsApp share.
 */
class WhatsAppClickListener2 implements View.OnClickListener {
    final SettingsView owner;

    WhatsAppClickListener2(SettingsView settingsView) {
        owner = settingsView;
    }

    @Override
    public void onClick(View v) {
        owner.shareWhatsApp();
    }
}
