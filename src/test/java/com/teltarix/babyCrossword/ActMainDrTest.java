/*
 * Drives ActMainDr under Robolectric through start, paging, the home drawer, settings, sharing and
 * purchases. Each test begins from TestSupport.reset() and opens the screen through
 * TestSupport.startApp or launch. Work the screen posts is waited on with TestSupport.idleUntil,
 * which is wrapped in assertTrue. Results are read from views, from GameState.getCurrent() and its
 * current BoardView, from the "compras" and "flores" preferences, and from CrosswordDao. Each test
 * that opens the dao with getInstance calls release on it before going on.
 */
package com.teltarix.babyCrossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import com.android.vending.billing.BillingServiceStandIn;
import com.teltarix.babyCrossword.board2.BoardView;
import com.teltarix.babyCrossword.board2.BookPager;
import com.teltarix.babyCrossword.data.CrosswordDao;
import com.teltarix.babyCrossword.state.GameState;
import com.teltarix.graphicCrossWord.lite.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The jobs that start in ActMainDr: start, paging, home drawer, settings, purchases, state, full screen. */
@RunWith(RobolectricTestRunner.class)
public class ActMainDrTest {
	@Before public void setUp() throws Exception { TestSupport.reset(); }

	/**
	 * Reads the text of the TextView with the given id as a String.
	 */
	static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

	static SharedPreferences prefs(Activity a, String name) { return a.getSharedPreferences(name, Activity.MODE_PRIVATE); }

	/** The start, in full screen. */
	@Test public void startShowsHeaderOverTheBookPuzzleInFullScreen() throws Exception {
		ActMainDr a = TestSupport.startApp();
		// the header counts the current book's puzzles: the three bundled medium ones
		assertTrue(TestSupport.idleUntil(() -> text(a, R.id.hm_progress_txt).equals("0 / 3")));
		// At least one stored crossword fits a 99 by 99 limit, so the bundled puzzles are in the
		// database.
		assertTrue(CrosswordDao.getInstance(a).countCrosswordsFitting(99, 99) > 0);
		CrosswordDao.release();
		assertEquals("Medium", text(a, R.id.hm_bookname));
		assertEquals("by @puzzlecrafter", text(a, R.id.hm_cwid));
		assertEquals("0", text(a, R.id.hm_score));
		assertEquals(View.VISIBLE, a.findViewById(R.id.hm_help3).getVisibility());
		assertEquals("medium", GameState.getCurrent().getCallback().board.book);
		// Masks out the other flags, so the test needs only both full-screen bits to be set, not
		// an exact value.
		int flags = a.findViewById(R.id.drawer_layout).getSystemUiVisibility();
		assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
				flags & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
	}

	/** Paging and state: the page and the sound switch are saved on pause and loaded at the next start. */
	@Test public void pageAndStateAreKeptOverANewStart() throws Exception {
		// launch returns the controller, which the test needs in order to pause, stop and destroy
		// this screen itself.
		ActivityController<ActMainDr> c = TestSupport.launch();
		BookPager pager = GameState.getCurrent().getBoard();
		String first = GameState.getCurrent().getCallback().board.title;
		pager.setCurrentItem(2, true);
		// Calls computeScroll on each poll to move the smooth scroll forward, and waits until the
		// board shown is no longer the first one.
		assertTrue(TestSupport.idleUntil(() -> { pager.computeScroll(); return !first.equals(GameState.getCurrent().getCallback().board.title); }));
		GameState.getCurrent().soundEffects = false;
		// Pausing is when the page and the sound setting are saved, so the next start can load
		// them.
		c.pause().stop().destroy();
		TestSupport.reset();
		TestSupport.startApp();
		GameState s = GameState.getCurrent();
		// After the reset and a new start, both the saved page number and the pager's item must be
		// 2, and sound must still be off.
		assertEquals(2, s.pageNum);
		assertEquals(2, s.getBoard().getCurrentItem());
		assertFalse(s.soundEffects);
	}

	/** The home drawer: tiles with stats, help overlay, no-ads asks the store (unpaid), a tile switches the book. */
	@Test public void homeDrawerSwitchesBookAndAsksTheStore() throws Exception {
		ActMainDr a = TestSupport.startApp();
		a.findViewById(R.id.hd_ico_hamburger).performClick();
		DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
		ViewGroup tiles = a.findViewById(R.id.home_book_continer);
		assertEquals(3, tiles.getChildCount());
		// Waits for the second tile's puzzle label, which must read "0 / " and a count, then
		// "Puzzles" on a new line.
		assertTrue(TestSupport.idleUntil(() -> ((TextView) tiles.getChildAt(1).findViewById(R.id.hi_puzzles)).getText().toString().matches("0 / \\d+\\nPuzzles")));
		// computeScroll drives the drawer's open animation until the home view counts as open.
		assertTrue(TestSupport.idleUntil(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(a.homeView); }));

		a.findViewById(R.id.sett_ic_help).performClick();
		a.findViewById(R.id.ll_help_scrool_child).performClick();
		// A click on the help overlay's scroll child removes it, so the view can no longer be
		// found.
		assertNull(a.findViewById(R.id.ll_help_scrool_child));

		a.findViewById(R.id.home_noads).performClick();
		assertTrue(TestSupport.idleUntil(() -> prefs(a, "flores").contains("graphiccrossword.noads")));
		// The no-ads click writes its key to "flores", but with no payment "compras" keeps false
		// for that key.
		assertFalse(prefs(a, "compras").getBoolean("graphiccrossword.noads", false));

		tiles.getChildAt(1).performClick();
		assertTrue(TestSupport.idleUntil(() -> "Hard".equals(text(a, R.id.hm_bookname))));
		BoardView shown = GameState.getCurrent().getCallback();
		assertEquals("hard", shown.board.book);
		// the same page index as before the switch: the page shown is drawn whole, as after a swipe
		assertEquals(0, GameState.getCurrent().getBoard().getCurrentItem());
		// Runs the posted work on the main looper so the page transform has been applied before
		// scale and alpha are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1f, shown.getScaleX(), 0f);
		assertEquals(1f, shown.getAlpha(), 0f);
		// The book switch also closes the drawer, once its animation has run.
		assertTrue(TestSupport.idleUntil(() -> { drawer.computeScroll(); return !drawer.isDrawerOpen(a.homeView); }));
	}

	/** Share and rate us: the chooser gets the board's picture through the FileProvider; rate us asks for an opinion. */
	@Test public void homeSharesTheBoardPictureAndAsksForARating() throws Exception {
		ActMainDr a = TestSupport.startApp();
		a.findViewById(R.id.hd_ico_hamburger).performClick();
		a.homeView.findViewById(R.id.sett_ic_share).performClick();
		assertTrue(TestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
		// The chooser wraps the share intent in EXTRA_INTENT, and the stream Uri sits on that
		// inner intent.
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// The provider's authority is the app's package name.
		assertEquals("com.teltarix.graphicCrossWord.lite", uri.getAuthority());
		// Decoding the opened stream proves that the Uri gives a readable image, not just a valid
		// Uri.
		assertNotNull(BitmapFactory.decodeStream(a.getContentResolver().openInputStream(uri)));
		a.homeView.findViewById(R.id.sett_ic_rateus).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Settings: shown by a long press on the menu button; sound switch, clear history after Yes, close. */
	@Test public void settingsSwitchSoundAndClearHistory() throws Exception {
		ActMainDr a = TestSupport.startApp();
		CrosswordDao dao = CrosswordDao.getInstance(a);
		// Records one game on the current board, so the "medium" book has a solved crossword that
		// clearing must remove.
		dao.insertGame(GameState.getCurrent().getCallback().board.title, 0, 1, 1, 1);
		assertEquals(1, dao.countSolvedCrosswords("medium"));
		a.findViewById(R.id.hd_ico_hamburger).performLongClick();
		((Switch) a.findViewById(R.id.setts_sw_sound)).performClick();
		assertFalse(GameState.getCurrent().soundEffects);
		a.findViewById(R.id.sett_ic_clear).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(TestSupport.idleUntil(() -> dao.countSolvedCrosswords("medium") == 0));
		CrosswordDao.release();
		a.settingsView.findViewById(R.id.sett_ic_share).performClick();
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
		a.settingsView.findViewById(R.id.sett_ic_close).performClick();
		// Closing detaches the settings view from its parent.
		assertNull(a.settingsView.getParent());
	}

	/** Purchases: restore at start marks the owned item; a store result with the stored payload marks its sku. */
	@Test public void purchasesRestoredAndResultWithPayloadMarked() throws Exception {
		// Registered before the start, so the restore that runs at start finds "void2" as owned.
		BillingServiceStandIn.addOwnedItem("void2", "{\"productId\":\"void2\"}");
		ActMainDr a = TestSupport.startApp();
		SharedPreferences bought = prefs(a, "compras");
		// The default of true means this waits until "void1" has been written as false, which
		// shows that the restore has run.
		assertTrue(TestSupport.idleUntil(() -> !bought.getBoolean("void1", true)));
		assertTrue(bought.getBoolean("void2", false));
		// Saved payloads: "void1" expects "p1" and "void3" expects "p3".
		prefs(a, "flores").edit().putString("void1", "p1").putString("void3", "p3").commit();
		a.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"void1\",\"developerPayload\":\"p1\"}"));
		// Its payload "x" differs from the stored "p3", so "void3" must stay unmarked, while
		// "void1", whose payload matches, is marked.
		a.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"void3\",\"developerPayload\":\"x\"}"));
		assertTrue(bought.getBoolean("void1", false));
		assertFalse(bought.getBoolean("void3", false));
	}
}
