/*
 * Calls refreshStats on the home view's medium-book icon from a separate thread.
 */
package com.teltarix.babyCrossword.board2;

class MediumBookThread extends Thread {
	final HomeView home ;
	
	MediumBookThread(HomeView home) {
		this.home = home ;
	}
	
	@Override
	public void run() {
		home.mediumBook.refreshStats() ;
    }
}
