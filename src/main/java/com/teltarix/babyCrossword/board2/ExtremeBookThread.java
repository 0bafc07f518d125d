/*
 * Calls refreshStats on the home view's extreme-book icon from a separate thread.
 */
package com.teltarix.babyCrossword.board2;

class ExtremeBookThread extends Thread {
	final HomeView home ;
	
	ExtremeBookThread(HomeView home) {
		this.home = home ;
	}
	
	@Override
	public void run() {
		home.extremeBook.refreshStats() ;
    }
}
