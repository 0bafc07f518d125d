/*
 * Runs the screen against GameServer, started fresh for each test and stopped afterwards, and
 * reads what the server received as JSON posts told apart by their "oper" field. start() builds
 * ActMainDr in two steps: a listener first goes on the overlay, so every TextView banner added to
 * it is recorded in banners. The remaining lifecycle runs after that, and the helper waits for the
 * network check to succeed. The fetch tests then check stored files, database rows and banners.
 * The rate tests drive RateMeDialogs through their buttons and count the "rate" posts.
 */
package com.teltarix.babyCrossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.rateme.RateMeDialogs;
import com.teltarix.babyCrossword.board.Word;
import com.teltarix.graphicCrossWord.lite.R;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import server.GameServer;

/** More puzzles from the server and the rate-me reports, against the game's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	private GameServer server;
	private ActivityController<ActMainDr> screen;
	private ActMainDr act;
	private final List<View> banners = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		server = GameServer.start();
		start();
	}

	private void start() throws Exception {
		TestSupport.bindBillingStandIn();
		// Only create runs here, so the overlay listener can be set before start gets a chance to
		// add a banner.
		screen = Robolectric.buildActivity(ActMainDr.class).create();
		act = screen.get();
		// the fly-by banner leaves when its animation ends: note it as it comes, from before the start can show it
		((ViewGroup) act.findViewById(R.id.ly_overlay)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			public void onChildViewAdded(View parent, View child) {
				if (child instanceof TextView)
					banners.add(child);
			}

			public void onChildViewRemoved(View parent, View child) {
			}
		});
		screen.start().postCreate(null).resume().visible();
		// Continues only after the "setts" preference NetworkAvailable is true, since the server
		// jobs depend on it.
		assertTrue("network check", TestSupport.idleUntil(() -> prefs().getBoolean("NetworkAvailable", false)));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void startFetchesNewerPuzzlesWithTheirMediaAndDropsTheBrokenOne() throws Exception {
		// Fetched media is saved under the app's files directory, in a folder named res.
		File res = new File(act.getFilesDir(), "res");
		List<String> files = Arrays.asList("ico_tent.png", "aud_tent.ogg", "ico_toy.png", "aud_toy.ogg",
				"ico_hen.png", "aud_hen.ogg", "ico_web.png", "aud_web.ogg");
		// The wait result is not asserted; the asserts below report which part failed.
		TestSupport.idleUntil(() -> files.stream().allMatch(f -> new File(res, f).length() > 0)
				&& !posts("error").isEmpty() && storedNewIds().size() == 2 && !banners.isEmpty());
		for (String f : files)
			assertTrue(f, new File(res, f).length() > 0);
		// The picture for the puzzle with the broken media was never saved, and an error post
		// names that game and resource.
		assertFalse(new File(res, "ico_cap.png").exists());
		JSONObject error = posts("error").get(0);
		assertEquals("20170105_h1", error.getString("game"));
		assertEquals("ico_cap", error.getString("res"));
		// Only the two puzzles whose media all arrived are stored; the one with the error is left
		// out.
		assertEquals(Arrays.asList("20170105_m1", "20170105_x1"), storedNewIds());
		assertEquals("fly-by banner", 1, banners.size());
		assertTrue(Word.hasAudioFile(act, "ico_tent"));
	}

	@Test
	public void aNewScreenShowsTheNextFetchsBanner() throws Exception {
		assertTrue(TestSupport.idleUntil(() -> !banners.isEmpty()));
		((ViewGroup) act.findViewById(R.id.ly_overlay)).setOnHierarchyChangeListener(null);
		screen.pause().stop().destroy();
		banners.clear();
		// start() sets up a new screen and a new overlay listener, and the fetch on that start
		// must show a banner again.
		start();
		assertTrue(TestSupport.idleUntil(() -> !banners.isEmpty()));
	}

	@Test
	public void feedbackChoicesArePosted() throws Exception {
		RateMeDialogs.showFeedbackPrompt(act, AppConfig.gameCode, AppConfig.playMode, R.id.ly_overlay, false);
		click(AlertDialog.BUTTON_POSITIVE); // No: what to improve
		EditText input = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		long t = SystemClock.uptimeMillis();
		input.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// Touching the field leaves it empty.
		assertEquals("", input.getText().toString());
		input.setText("more animals");
		click(AlertDialog.BUTTON_NEGATIVE); // Post
		RateMeDialogs.showFeedbackPrompt(act, AppConfig.gameCode, AppConfig.playMode, R.id.ly_overlay, false);
		click(AlertDialog.BUTTON_POSITIVE);
		input = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// The field was not touched here, so it still holds its text, and the insert at offset 3
		// falls inside it.
		input.getText().insert(3, "m"); // typed inside the placeholder: it gives way to the letter
		assertEquals("m", input.getText().toString());
		click(AlertDialog.BUTTON_POSITIVE); // Close
		RateMeDialogs.showFeedbackPrompt(act, AppConfig.gameCode, AppConfig.playMode, R.id.ly_overlay, false);
		click(AlertDialog.BUTTON_NEGATIVE); // Yes
		// Three rate posts, in the order of the dialogs: a refusal with a comment, a refusal
		// without one, and an approval.
		List<JSONObject> rates = awaitRates(3);
		assertEquals("rate ko wc", rates.get(0).getString("action"));
		assertEquals("more animals", rates.get(0).getString("comment"));
		assertEquals("rate ko nc", rates.get(1).getString("action"));
		assertFalse(rates.get(1).has("comment"));
		assertEquals("rate ok", rates.get(2).getString("action"));
		// Yes also opens the store's details page for this package.
		assertEquals("market://details?id=" + act.getPackageName(),
				shadowOf(act).getNextStartedActivity().getDataString());
	}

	@Test
	public void rateDialogChoicesArePosted() throws Exception {
		askToRate();
		View root = act.findViewById(R.id.drawer_layout);
		// Clears the UI flags, so the check below shows that the dialog's button puts full screen
		// back.
		root.setSystemUiVisibility(0);
		click(AlertDialog.BUTTON_POSITIVE); // never
		assertTrue(prefs().getBoolean("RateMe_exclude", false));
		assertTrue("full screen again", (root.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
		askToRate();
		click(AlertDialog.BUTTON_NEUTRAL); // later
		List<JSONObject> rates = awaitRates(2);
		assertEquals("never", rates.get(0).getString("action"));
		assertEquals("later", rates.get(1).getString("action"));
		// A default of true means this fails unless "later" really wrote false after "never" had
		// set it.
		assertFalse(prefs().getBoolean("RateMe_exclude", true));
		askToRate();
		click(AlertDialog.BUTTON_NEGATIVE); // rate it: asks whether they like it
		// The first negative button leads to the question whether they like the game; the second
		// answers it and posts "rate ok".
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("rate ok", awaitRates(3).get(2).getString("action"));
	}

	/** The 50th game's rate request, as Board.finishGame makes it, asked long enough after the last one. */
	private void askToRate() {
		// commit writes the three values at once, before maybeShowRateDialog reads them.
		prefs().edit().putInt("RateMe_counter", 50).putInt("RateMe_lastrequested", 1).putBoolean("RateMe_exclude", false).commit();
		RateMeDialogs.maybeShowRateDialog(act, AppConfig.gameCode, AppConfig.playMode, R.id.drawer_layout, 50, false);
	}

	private void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idles the main looper, so the work the button posts has run before the test checks
		// anything.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private SharedPreferences prefs() {
		return act.getSharedPreferences("setts", Context.MODE_PRIVATE);
	}

	private List<JSONObject> awaitRates(int n) throws Exception {
		TestSupport.idleUntil(() -> posts("rate").size() >= n);
		List<JSONObject> rates = posts("rate");
		// The wait is not asserted, but the exact count is, so extra or missing posts fail here.
		assertEquals(n, rates.size());
		return rates;
	}

	private List<JSONObject> posts(String oper) {
		List<JSONObject> list = new ArrayList<>();
		for (String body : server.received()) {
			try {
				JSONObject o = new JSONObject(body);
				if (oper.equals(o.getString("oper")))
					list.add(o);
			} catch (Exception e) {
				// A body that is not JSON, or that has no "oper", fails the test with the body as
				// the message.
				throw new AssertionError(body, e);
			}
		}
		return list;
	}

	private List<String> storedNewIds() {
		List<String> ids = new ArrayList<>();
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(act.getDatabasePath("CrossWord").getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = db.rawQuery("select id_cw from crosswords where id_cw > ? order by id_cw", new String[] {"2017"})) {
			while (c.moveToNext())
				ids.add(c.getString(0));
		}
		return ids;
	}
}
