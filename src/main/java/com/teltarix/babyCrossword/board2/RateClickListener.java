/*
 * Opens the RateMeDialogs feedback prompt over the settings activity. It passes the game code and
 * play mode from AppConfig along with the R.id.ly_overlay layout id.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

import app.rateme.RateMeDialogs;
import com.teltarix.babyCrossword.AppConfig;
import com.teltarix.graphicCrossWord.lite.R;

class RateClickListener implements View.OnClickListener {
    final SettingsView owner;

    RateClickListener(SettingsView settingsView) {
        owner = settingsView;
    }

    @Override
    public void onClick(View v) {
        RateMeDialogs.showFeedbackPrompt(owner.activity,
                AppConfig.gameCode, AppConfig.playMode, R.id.ly_overlay, false);
    }
}
