/*
 * Checks the board's rules on the first word of the board the app opens with: the result codes a
 * cell takes when typed into, a word's status and score as its letters go in, finding a downloaded
 * icon under a Turkish default locale, and mapping pixels to grid cells. setUp resets the
 * singletons, starts the app and takes the BoardView that GameState holds, so each test works on a
 * freshly started board.
 */
package com.teltarix.babyCrossword.board2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Point;
import com.teltarix.babyCrossword.TestSupport;
import com.teltarix.babyCrossword.board.Board;
import com.teltarix.babyCrossword.board.Cell;
import com.teltarix.babyCrossword.board.TileRenderer;
import com.teltarix.babyCrossword.board.Word;
import com.teltarix.babyCrossword.state.GameState;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rules the board rests on: a cell's judging, a word's status and the score, touch to cell. */
@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {
	private BoardView b;
	private Word w;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		TestSupport.startApp();
		b = GameState.getCurrent().getCallback();
		w = b.board.words[0];
	}

	/**
	 * Gives a letter that differs from c in either case: Q, or X when c is Q or q, so it is wrong
	 * whatever the answer is.
	 */
	private char wrong(char c) {
		return c == 'Q' || c == 'q' ? 'X' : 'Q';
	}

	@Test
	public void aCellJudgesOnlyLettersWaitingForInput() {
		assertFalse(new Cell().typeLetter('A'));
		Cell c = BoardViewTest.cell(b, w, 1);
		assertTrue(c.typeLetter(wrong(c.answer)));
		assertEquals(3, c.result);
		// Once marked wrong (3), the cell refuses further typing, even of the right letter.
		// Setting result back to 1 makes it accept again and mark the letter right (2).
		assertFalse(c.typeLetter(c.answer));
		c.result = 1;
		assertTrue(c.typeLetter(c.answer));
		assertEquals(2, c.result);
	}

	@Test
	public void aWordIsSolvedWhenAllItsLettersAreRightAndScoresSquaredOverMoves() {
		Board p = b.board;
		int n = w.answer.length();
		// Steps along the word: direction 1 runs across and direction 2 runs down. Letter i
		// (counting from 1) is at (w.x + i*dx, w.y + i*dy).
		int dx = w.direction == 1 ? 1 : 0, dy = w.direction == 2 ? 1 : 0;
		p.enterLetter(w.x + dx, w.y + dy, wrong(w.answer.charAt(0)));
		assertEquals(1, w.status); // letters still to type outweigh a wrong one
		for (int i = 2; i <= n; i++) p.enterLetter(w.x + i * dx, w.y + i * dy, w.answer.charAt(i - 1));
		// Every cell is now filled but the first is wrong, which gives status 3. Status 2 needs
		// every letter to be right.
		assertEquals(3, w.status);
		// Resets the first cell to 1, because a cell marked wrong refuses input.
		p.setCellState(w.x + dx, w.y + dy, 1);
		p.enterLetter(w.x + dx, w.y + dy, w.answer.charAt(0));
		assertEquals(2, w.status);
		// The n letters took n + 1 entries, one wrong and n right. For example, a 4-letter word
		// scores 16 / 5 = 3 in integer division.
		assertEquals(n * n / (n + 1), p.score);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the default mode decodes even a missing file
	public void aDownloadedIconIsFoundInATurkishLocale() throws Exception {
		File res = new File(b.getContext().getFilesDir(), "res");
		res.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(res, "ico_pin.png"))) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Locale locale = Locale.getDefault();
		// In Turkish, "PIN".toLowerCase() without a locale gives a dotless i, so ico_pin.png would
		// be missed if the code were lowered with the default locale.
		Locale.setDefault(new Locale("tr"));
		try {
			assertNotNull(new TileRenderer().drawIcon(b.getContext(), 40, 40, "PIN", 1));
		} finally {
			// Restored in finally, so a failing assertion can't leave later tests in the Turkish
			// locale.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void pointAtMapsPixelsToCellsInsideTheGrid() {
		BoardGeometry g = b.geometry;
		assertEquals(new Point(0, 0), g.pointAt(g.gridX, g.gridY));
		// One pixel inside the top-left corner of column 1, row 2 maps to that cell.
		assertEquals(new Point(1, 2), g.pointAt(g.colToX(1) + 1, g.rowToY(2) + 1));
		// the far edges count as inside and fall into the last cell
		assertEquals(new Point(g.columns - 1, g.rows - 1), g.pointAt(g.colToX(g.columns), g.rowToY(g.rows)));
		// Outside the grid pointAt gives null, as here one pixel left of gridX or one below the
		// bottom edge.
		assertNull(g.pointAt(g.gridX - 1, g.gridY));
		assertNull(g.pointAt(g.gridX, g.rowToY(g.rows) + 1));
	}
}
