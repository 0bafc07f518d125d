/*
 * Starts the app under Robolectric and checks the book named "hard" against PuzzleManager: its
 * page count, its pages after a preload, and that the count is unchanged afterwards.
 */
package com.teltarix.babyCrossword.board;

import static org.junit.Assert.assertEquals;

import com.teltarix.babyCrossword.ActMainDr;
import com.teltarix.babyCrossword.BookManager;
import com.teltarix.babyCrossword.Puzzle;
import com.teltarix.babyCrossword.PuzzleManager;
import com.teltarix.babyCrossword.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Each page of a book, preloaded or not, is that book's puzzle at that index; the count stays.
@RunWith(RobolectricTestRunner.class)
public class BookItemTest {
    @Before
    public void setUp() throws Exception {
        // Drops the DAO, managers and game state left by an earlier test, so startApp builds
        // BookManager and PuzzleManager afresh.
        TestSupport.reset();
    }

    @Test
    public void pagesAreTheBooksPuzzlesInOrder() {
        ActMainDr act = TestSupport.startApp();
        BookItem book = BookManager.getInstance().findBook("hard");
        PuzzleManager pm = PuzzleManager.getInstance(act, 0, 0);
        int count = book.countPuzzles(act, 0, 0);
        assertEquals(3, count);
        book.preloadPages(act, 0, 0, 2);
        for (int i = 0; i < count; i++) {
            Puzzle p = book.getPage(act, 0, 0, i);
            assertEquals("hard", p.book);
            // Pages are matched by extId, not by object identity, against PuzzleManager's puzzle
            // at the same index.
            assertEquals(pm.getPuzzleAt("hard", i).extId, p.extId);
        }
        // Checked again after every getPage, so reading pages must not change the count.
        assertEquals(count, book.countPuzzles(act, 0, 0));
    }
}
