/*
 * Plays the board through the inputs a user would give. tap aims at a cell's centre and sends a
 * down and an up touch, type sends a key press to the activity, and solve taps a word's start and
 * then types each letter not already marked right. The tests check that a wrong mark is taken out
 * once the main looper runs, that the score reaches the header and the word's sound plays, that
 * the finish brings the popup, the analytics hit and the posted game, and that the two hint
 * buttons work. Each test starts from reset singletons and a newly launched app.
 */
package com.teltarix.babyCrossword.board2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;
import com.teltarix.babyCrossword.ActMainDr;
import com.teltarix.babyCrossword.TestSupport;
import com.teltarix.babyCrossword.analytics.babycrossword;
import com.teltarix.babyCrossword.board.Cell;
import com.teltarix.babyCrossword.board.Word;
import com.teltarix.babyCrossword.state.GameState;
import com.teltarix.graphicCrossWord.lite.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import server.GameServer;

/** Solving, finishing and hints, played on the board the app shows. */
@RunWith(RobolectricTestRunner.class)
public class BoardViewTest {
	private ActMainDr a;
	private BoardView b;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		a = TestSupport.startApp();
		b = GameState.getCurrent().getCallback();
	}

	static void tap(BoardView b, int x, int y) {
		// Takes the cell's pixel origin plus half a cell, so the point lies well inside the cell.
		float px = b.geometry.colToX(x) + b.geometry.cellWidth / 2f, py = b.geometry.rowToY(y) + b.geometry.cellHeight / 2f;
		b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
		b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, px, py, 0));
	}

	private void type(char c) {
		// The key code comes from the upper-cased letter, so 'q' becomes KEYCODE_Q.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.keyCodeFromString("KEYCODE_" + Character.toUpperCase(c))));
	}

	static Cell cell(BoardView b, Word w, int i) {
		// i counts from 1: cell 1 is one step past (w.x, w.y) along the word.
		return b.board.cells[w.x + (w.direction == 1 ? i : 0)][w.y + (w.direction == 2 ? i : 0)];
	}

	private void solve(Word w) {
		tap(b, w.x, w.y);
		for (int i = 1; i <= w.answer.length(); i++) {
			// Letters already right (2) are skipped, so a word that is partly solved gets only its
			// missing letters.
			if (cell(b, w, i).result != 2) type(w.answer.charAt(i - 1));
		}
	}

	@Test
	public void typingAWordMarksItsLettersScoresAndSaysIt() throws Exception {
		TextView score = a.findViewById(R.id.hm_score);
		// the header's first refresh runs on its own thread: wait for its score
		assertTrue(TestSupport.idleUntil(() -> !score.getText().toString().isEmpty()));
		int before = Integer.parseInt(score.getText().toString());
		Word w = b.board.words[0];
		// Taps the word's first letter cell, which makes this word the current one.
		tap(b, w.x + (w.direction == 1 ? 1 : 0), w.y + (w.direction == 2 ? 1 : 0));
		assertEquals(w, b.currentWord);
		// Types q, or x when the answer starts with q, so the letter is always wrong.
		type(Character.toLowerCase(w.answer.charAt(0)) == 'q' ? 'x' : 'q');
		assertEquals(3, cell(b, w, 1).result);
		shadowOf(Looper.getMainLooper()).idle(); // the letter's tile collapses, and a wrong one is taken out
		assertEquals(1, cell(b, w, 1).result);
		solve(w);
		assertEquals(2, cell(b, w, 1).result);
		assertEquals(2, w.status);
		int n = w.answer.length();
		// One wrong entry plus n right ones: a 5-letter word scores 25 / 6 = 4.
		assertEquals(n * n / (n + 1), b.board.score);
		// The header shows the earlier score plus this word's score once its background refresh
		// posts back to the main looper.
		assertTrue(TestSupport.idleUntil(() -> score.getText().toString().equals(String.valueOf(before + b.board.score))));
		assertTrue(started(w.getPlayer(a, true)));
	}

	/**
	 * A finished player counts as started too, because reset gives every media source a 200 ms
	 * duration and the looper may already have run past it.
	 */
	static boolean started(MediaPlayer p) {
		ShadowMediaPlayer.State s = shadowOf(p).getState();
		return s == ShadowMediaPlayer.State.STARTED || s == ShadowMediaPlayer.State.PLAYBACK_COMPLETED;
	}

	@Test
	public void theLastWordStoresAndPostsTheGameAndThePopupLeadsOn() throws Exception {
		// The local server runs before the last word is solved, so the game posted at the finish
		// has somewhere to go.
		GameServer server = GameServer.start();
		try {
			BookPager pager = GameState.getCurrent().getBoard();
			int page = pager.getCurrentItem();
			for (Word w : b.board.words) solve(w);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(started(b.clapSound));
			// The popup is looked for only after the looper has run three seconds past the clap.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			CompletedPopupView popup = null;
			// Keeps the last CompletedPopupView found among the board view's children.
			for (int i = 0; i < b.getChildCount(); i++) {
				if (b.getChildAt(i) instanceof CompletedPopupView) popup = (CompletedPopupView) b.getChildAt(i);
			}
			assertEquals(" " + b.board.wordsPlaced + " words ", ((TextView) popup.findViewById(R.id.ppu_cc_num_words)).getText().toString());
			// the total is read back from the stored game
			assertEquals(String.valueOf(b.board.score), ((TextView) popup.findViewById(R.id.ppu_cc_num_totscore)).getText().toString());
			// the header shows the finished game's score, not the one before the last word
			assertEquals(String.valueOf(b.board.score), ((TextView) a.findViewById(R.id.hm_score)).getText().toString());
			// The stub Tracker keeps its hits in order, so the finish must be the first hit
			// recorded since this app started.
			assertEquals("CWFinish", ((babycrossword) a.getApplication()).getTracker().sent.get(0).get("action"));
			popup.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Tapping the popup detaches it from the board and moves the pager one page on.
			assertNull(popup.getParent());
			assertEquals(page + 1, pager.getCurrentItem());
			// The game is posted in the background, so the test waits until a received body names
			// the addGame operation.
			assertTrue(TestSupport.idleUntil(() -> server.received().stream().anyMatch(j -> j.contains("\"addGame\""))));
		} finally {
			server.stop();
		}
	}

	@Test
	public void letterAndSoundHintsActOnTheSelectedWord() {
		// The counts are read before the taps, since each hint spends one.
		GameState s = GameState.getCurrent();
		int helps = s.helpCount, sounds = s.soundHelpCount;
		Word w = b.board.words[0];
		tap(b, w.x, w.y);
		type(Character.toLowerCase(w.answer.charAt(0)) == 'q' ? 'x' : 'q');
		// the hint replaces the wrong letter still in the word's first cell
		a.findViewById(R.id.hm_help1).performClick();
		assertEquals(2, cell(b, w, 1).result);
		assertEquals(helps - 1, s.helpCount);
		// The sound hint plays the selected word's sound and spends one sound hint.
		a.findViewById(R.id.hm_helpa1).performClick();
		assertTrue(started(w.getPlayer(a, true)));
		assertEquals(sounds - 1, s.soundHelpCount);
	}
}
