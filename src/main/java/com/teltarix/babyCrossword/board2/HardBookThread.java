/*
 * Calls refreshStats on the home view's hard-book icon from a separate thread.
 */
package com.teltarix.babyCrossword.board2;

class HardBookThread extends Thread {
	final HomeView home ;
	
	HardBookThread(HomeView home) {
		this.home = home ;
	}
	
	@Override
	public void run() {
		home.hardBook.refreshStats() ;
    }
}
