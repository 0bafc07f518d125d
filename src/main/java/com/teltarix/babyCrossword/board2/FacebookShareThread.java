/*
 * Thread body that calls shareToFacebook once on the owning listener's home view, then ends.
 */
package com.teltarix.babyCrossword.board2;

class FacebookShareThread extends Thread {
	final FacebookClickListener owner ;
	
	FacebookShareThread(FacebookClickListener owner) {
		this.owner = owner ;
	}
	
	@Override
	public void run() {
		owner.home.shareToFacebook() ;
    }
}
