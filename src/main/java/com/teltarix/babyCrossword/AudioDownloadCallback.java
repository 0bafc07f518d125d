/*
 * Saves the bytes of one downloaded word audio as an Ogg file under the app's res directory;
 * PuzzleManager.downloadMedia creates one such callback for each word whose audio file is absent.
 * Both a failed write and a failed request go to PuzzleManager.reportError, which reports the
 * resource and deletes the puzzle from the database.
 */
package com.teltarix.babyCrossword;

import app.rateme.net.BytesResponseListener;
import app.rateme.net.HttpHeader;

import com.teltarix.babyCrossword.data.CrosswordDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Listens for bytes and writes them to the app's files directory as audio file.
 */
class AudioDownloadCallback implements BytesResponseListener {

	final PuzzleManager manager;
	final CrosswordDao db;
	final String name;
	final Puzzle puzzle;

	AudioDownloadCallback(PuzzleManager manager, CrosswordDao db, String name, Puzzle puzzle) {
		this.manager = manager;
		this.db = db;
		this.name = name;
		this.puzzle = puzzle;
	}

	@Override
    public void onBytes(int result, HttpHeader[] headers, byte[] body) {
		File dir = new File(manager.context.getFilesDir().getAbsolutePath() + "/res");
		// The word is lower-cased with Locale.ROOT, so the file name does not depend on the device
		// language.
		File f = new File(manager.context.getFilesDir().getAbsolutePath() + "/res/aud_"+ 
		name.toLowerCase(Locale.ROOT) +".ogg");
		try {
			// Canonical paths resolve "..", so a name such as "x/../../y" maps to files/y.ogg,
			// which is rejected before anything is written.
			if (!f.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator))
				throw new IOException("Resource name outside of res directory: " + name);
			try (FileOutputStream fos = new FileOutputStream(f.getPath())) {
				fos.write(body);
			}
		} catch (IOException e) {
			manager.reportError(db, "aud_" + name.toLowerCase(Locale.ROOT), puzzle, e.toString());
		}
	}
	@Override
	public void onBytesError(int result, HttpHeader[] headers, byte[] body, Throwable e) {
		// The detail is the result code followed by any exception text; for example, 404 with no
		// exception gives "404".
		manager.reportError(db, "aud_" + name.toLowerCase(Locale.ROOT), puzzle,
		result + (e != null ? e.toString() : ""));
	}
	
}
