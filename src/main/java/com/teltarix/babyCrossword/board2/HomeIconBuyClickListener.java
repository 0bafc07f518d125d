/*
 * Forwards a tap on a home icon's buy button to that icon's buy listener, passing the book's cover
 * name.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

import com.teltarix.babyCrossword.board.BookItem;

class HomeIconBuyClickListener implements View.OnClickListener { 
	final HomeIconView homeIcon;
	final BookItem item;
	HomeIconBuyClickListener(HomeIconView hi, BookItem bi){
		homeIcon=hi;
		item=bi;
	}
	@Override
	public void onClick(View v) {
		homeIcon.buyListener.onBuy(item.coverName);
	}
}
