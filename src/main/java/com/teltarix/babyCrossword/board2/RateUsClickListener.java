/*
 * On click, shows the rate-me feedback prompt on the home view's activity. It passes AppConfig's
 * game code and play mode, the overlay container id, and false.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

import com.teltarix.babyCrossword.AppConfig;
import com.teltarix.graphicCrossWord.lite.R;

import app.rateme.RateMeDialogs;

class RateUsClickListener implements View.OnClickListener {
	final HomeView home ;
	
	RateUsClickListener(HomeView home) {
		this.home = home ;
	}
	
	@Override
	public void onClick(View v) {
        RateMeDialogs.showFeedbackPrompt(home.activity, AppConfig.gameCode, AppConfig.playMode, R.id.ly_overlay, false);
    }
}
