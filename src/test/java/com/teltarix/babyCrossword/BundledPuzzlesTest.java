/*
 * Checks the puzzles packed with the app: a fresh database reports a default last crossword id,
 * and the first puzzle of each of the three books reads back through PuzzleManager. Each word of a
 * puzzle must have both a picture and a sound file. RawResourceIds must also hold a field for that
 * word's sound whose value names the matching raw resource.
 */
package com.teltarix.babyCrossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import com.teltarix.babyCrossword.board.Word;
import com.teltarix.babyCrossword.data.CrosswordDao;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first start loads the bundled puzzles; each book's first one reads back with its pictures and sounds. */
@RunWith(RobolectricTestRunner.class)
public class BundledPuzzlesTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
	}

	@Test
	public void anEmptyDatabaseGivesTheDefaultLastId() {
		// With an empty database the last id is the fixed value "20150101__".
		assertEquals("20150101__", CrosswordDao.getInstance(RuntimeEnvironment.getApplication()).getLastCrosswordId());
		CrosswordDao.release();
	}

	@Test
	public void eachBookReadsBackItsFirstBundledPuzzle() throws Exception {
		ActMainDr act = TestSupport.startApp();
		PuzzleManager pm = PuzzleManager.getInstance(act, 0, 0);
		Resources res = act.getResources();
		// Each row holds the book, the expected extId of its first puzzle, then that puzzle's
		// words in order, so the word count is the row length minus 2.
		String[][] first = {{"medium", "20160101med01", "hand", "sail"}, {"hard", "20160201hrd01", "box", "boot", "money"},
				{"extreme", "20160301ext01", "jar", "train", "wall", "lemon", "screw"}};
		for (String[] b : first) {
			Puzzle p = pm.getPuzzleAt(b[0], 0);
			assertEquals(b[1], p.extId);
			assertEquals(b[0], p.book);
			assertEquals(b.length - 2, p.getWordCount());
			for (int i = 0; i < p.getWordCount(); i++) {
				String w = p.getWord(i), ico = p.getIco(i);
				assertEquals(b[i + 2], w);
				// The ico name is the failure message, so a failing row names the missing media.
				assertTrue(ico, Word.hasImageFile(act, ico) && Word.hasAudioFile(act, ico));
				// the literal ids of RawResourceIds reach the word's own sound
				assertEquals("aud_" + w, res.getResourceEntryName(RawResourceIds.class.getField("aud_" + w).getInt(null)));
			}
		}
	}
}
