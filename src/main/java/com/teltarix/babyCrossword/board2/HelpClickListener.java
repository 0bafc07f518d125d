/*
 * Shows help by inflating the help layout into the home view on click. The RemoveHelpListener
 * attached to the overlay's scrolling child later hides and detaches that same overlay.
 */
package com.teltarix.babyCrossword.board2;

import android.view.LayoutInflater;
import android.view.View;

import com.teltarix.graphicCrossWord.lite.R;

class HelpClickListener implements View.OnClickListener {
	final HomeView home ;
	final LayoutInflater inflater ;
	
	HelpClickListener(HomeView home, LayoutInflater inflater) {
		this.home = home ;
		this.inflater = inflater ;
	}
	
	@Override
	public void onClick(View v) {
        // Each click adds another help overlay, whose own child takes its dismiss listener.
        View view = inflater.inflate(R.layout.layout_help, null);
        // The overlay was inflated with no parent, so it appears only once it is added here, on
        // top of the home layout.
        home.addView(view);
        view.findViewById(R.id.ll_help_scrool_child).setOnClickListener( new RemoveHelpListener(this, view));
    }
}
