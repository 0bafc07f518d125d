/*
 * On click, asks the home view's buy listener to buy the no-ads product. setOnBuyListener must
 * have run first.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

class NoAdsClickListener implements View.OnClickListener {
	final HomeView home ;
	
	NoAdsClickListener(HomeView home) {
		this.home = home ;
	}
	
	@Override
	public void onClick(View v) {
        home.buyListener.onBuy("graphiccrossword.noads");
     }
}
