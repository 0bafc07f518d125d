/*
 * Thread body that calls shareToTwitter once on the owning listener's home view, then ends.
 */
package com.teltarix.babyCrossword.board2;

class TwitterShareThread extends Thread {
	final TwitterClickListener owner ;
	TwitterShareThread(TwitterClickListener owner) {
		this.owner = owner ;
	}
	
	@Override
	public void run() {
		owner.home.shareToTwitter() ;
    }
}
