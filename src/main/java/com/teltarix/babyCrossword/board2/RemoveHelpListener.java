/*
 * Closes one help overlay: it hides it, detaches it from the home view and redraws the home. The
 * view actually clicked is ignored.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

class RemoveHelpListener implements View.OnClickListener {
	final HelpClickListener owner ;
	final View view ;
	
	RemoveHelpListener(HelpClickListener owner, View view) {
		this.owner = owner ;
		this.view = view ;
	}
	
	@Override
	public void onClick(View v) {
        view.setVisibility(View.GONE);
        owner.home.removeView(view);
        owner.home.invalidate();
    }
}
