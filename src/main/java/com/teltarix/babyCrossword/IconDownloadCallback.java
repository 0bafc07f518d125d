/*
 * Saves the bytes of one downloaded word icon as a PNG under the app's res directory;
 * PuzzleManager.downloadMedia creates one such callback for each word whose image file is absent.
 * A failed write or a failed request is passed to PuzzleManager.reportError, which reports the
 * resource and removes the puzzle from the database.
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
 * Writes a downloaded icon file to the app's files directory and reports failures.
 */
class IconDownloadCallback implements BytesResponseListener {

	final PuzzleManager manager;
	final CrosswordDao db;
	final String name;
	final Puzzle puzzle;

	IconDownloadCallback(PuzzleManager manager, CrosswordDao db, String name, Puzzle puzzle) {
		this.manager = manager;
		this.db = db;
		this.name = name;
		this.puzzle = puzzle;
	}

	@Override
	public void onBytes(int result, HttpHeader[] headers, byte[] body) {
		File dir = new File(manager.context.getFilesDir().getAbsolutePath() + "/res");
		File f = new File(manager.context.getFilesDir().getAbsolutePath() + "/res/ico_"+
		name.toLowerCase(Locale.ROOT) +".png");
		try {
			// A name whose canonical path leaves res, such as "x/../../y", which resolves to
			// files/y.png, raises an IOException and is reported like any write failure.
			if (!f.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator))
				throw new IOException("Resource name outside of res directory: " + name);
			try (FileOutputStream fos = new FileOutputStream(f.getPath())) {
				fos.write(body);
			}
		} catch (IOException e) {
			manager.reportError(db, "ico_" + name.toLowerCase(Locale.ROOT), puzzle, e.toString());
		}
	}

	@Override
	public void onBytesError(int result, HttpHeader[] headers, byte[] body, Throwable e) {
		// The detail joins the result code with any exception text, e.g. "500" when no exception
		// is given.
		manager.reportError(db, "ico_" + name.toLowerCase(Locale.ROOT), puzzle,
			result + (e != null ? e.toString() : ""));
	}
	
}
