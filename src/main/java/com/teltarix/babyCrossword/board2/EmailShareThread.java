/*
 * Thread body that calls shareByEmail once on the owning listener's home view, then ends.
 */
package com.teltarix.babyCrossword.board2;

class EmailShareThread extends Thread {
	final EmailClickListener owner ;
	EmailShareThread(EmailClickListener owner) {
		this.owner = owner ;
	}
	
	@Override
	public void run() {
		owner.home.shareByEmail() ;
    }
}
