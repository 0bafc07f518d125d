/*
 * Sets up the game screen and its purchase flow. onCreate sizes the board geometry, prepares
 * PuzzleManager and GameState, waits for the state to load, then builds the header, the book
 * pager, the home drawer and the settings panel around that state. Billing starts with a helper
 * that has no service and swaps in a live one when the store binds. A purchase is confirmed in
 * onActivityResult by checking the payload stored in "flores", and the result goes into "compras",
 * which both ad checks read. onResume and onPause start and stop the pager, and onPause saves the
 * state.
 */
package com.teltarix.babyCrossword;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import app.rateme.DisplayHelper;
import app.rateme.ImmersiveMode;
import app.rateme.NetworkChecker;
import app.rateme.net.CrosswordService;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdView;
import com.teltarix.babyCrossword.board2.BoardGeometry;
import com.teltarix.babyCrossword.board2.BookPager;
import com.teltarix.babyCrossword.board2.CellData;
import com.teltarix.babyCrossword.board2.HeaderView;
import com.teltarix.babyCrossword.board2.HomeView;
import com.teltarix.babyCrossword.board2.SettingsView;
import com.teltarix.babyCrossword.state.GameState;
import com.teltarix.graphicCrossWord.lite.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher: builds the game screen (header, book pager), the home drawer and the settings panel,
 * binds the store's billing service and checks the network for more puzzles.
 */
public class ActMainDr extends AppCompatActivity {

	GameState state;
	BoardGeometry geometry;
	HeaderView header;
	BookPager pager;
	DrawerLayout drawer;
	HomeView homeView;
	SettingsView settingsView;
	// Without a store to bind, BillingHelper's purchase does nothing.
	BillingHelper billingHelper = new BillingHelper(this, null);
	/**
	 * Records whether bindService succeeded, so onDestroy unbinds only a connection that was
	 * actually bound.
	 */
	boolean billingBound;

	final ServiceConnection billingConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The helper built with a null service is replaced here, and restorePurchases runs
			// against the live service.
			billingHelper = new BillingHelper(ActMainDr.this, IInAppBillingService.Stub.asInterface(service));
			billingHelper.restorePurchases();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

		// The board area is the screen less the header bar.
		geometry = new BoardGeometry(this, DisplayHelper.getScreenWidth(this),
				DisplayHelper.getScreenHeight(this) - getResources().getDimensionPixelSize(R.dimen.activity_header_bar));
		// The returned instance is discarded; the same call with the same margins is made again
		// when more puzzles are fetched.
		PuzzleManager.getInstance(this, geometry.marginX, geometry.marginY);
		state = GameState.getInstance(this, geometry);
		// Runs before state.book is read by setBook and before currentPage is overwritten, so the
		// page value set below wins over anything the load set.
		state.waitForLoad();
		state.currentPage = 2;

		header = new HeaderView(this, geometry);
		((ViewGroup) findViewById(R.id.main_header)).addView(header);
		pager = new BookPager(this, geometry, header);
		((ViewGroup) findViewById(R.id.main_board)).addView(pager);
		// Each setBook call gets a fresh CellData, here and after a book switch.
		pager.setBook(state.book, new CellData());
		pager.setAdView(new AdView(this));
		pager.setAdInterstitial(this::showInterstitial);
		state.setBoard(pager);

		homeView = new HomeView(this, state, geometry);
		homeView.setListener(showNext -> {
			drawer.closeDrawer(Gravity.START);
			// After a book switch: wait for the book loader, then show the new book.
			if (showNext) {
				state.waitForLoad();
				pager.setBook(state.book, new CellData());
			}
		});
		// The server's buy report goes out on the tap, whether or not the store purchase later
		// completes in onActivityResult.
		homeView.setOnBuyListener(sku -> {
			billingHelper.purchase(sku);
			new CrosswordService(this, AppConfig.gameCode, AppConfig.playMode, false).buy(sku);
		});
		drawer.addView(homeView, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

		settingsView = new SettingsView(this, state);
		settingsView.setClickable(true);
		// The view is removed from whatever parent addContentView gave it, so the next long press
		// can add it again; adding a view that still has a parent throws.
		settingsView.setListener(() -> ((ViewGroup) settingsView.getParent()).removeView(settingsView));
		findViewById(R.id.hd_ico_hamburger).setOnClickListener(v -> {
			drawer.openDrawer(Gravity.START);
			homeView.refresh();
		});
		// A long press on the menu button shows the settings over the game.
		findViewById(R.id.hd_ico_hamburger).setOnLongClickListener(v -> {
			addContentView(settingsView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// Returning true consumes the long press, so the plain click does not also open the
			// drawer.
			return true;
		});

		// Android rejects binding with an implicit intent, hence setPackage; if binding fails,
		// billingBound stays false and the helper without a service stays in use.
		billingBound = bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND")
				.setPackage("com.android.vending"), billingConnection, Context.BIND_AUTO_CREATE);

		SharedPreferences setts = getSharedPreferences("setts", MODE_PRIVATE);
		// The install is reported once: the flag is set right after the call, without waiting for
		// a reply.
		if (!setts.getBoolean("installReported", false)) {
			new CrosswordService(this, AppConfig.gameCode, AppConfig.playMode, false).reportInstall(null);
			setts.edit().putBoolean("installReported", true).apply();
		}

		// NetworkChecker passes its result as a string, and only the exact text "true" triggers a
		// fetch.
		new NetworkChecker(this, result -> {
			if ("true".equals(result))
				PuzzleManager.getInstance(this, geometry.marginX, geometry.marginY).fetchMorePuzzles();
		}).recheckConnection();
	}

	/** The interstitial ad stand-in after a finished puzzle, unless no-ads was bought; a tap closes it. */
	void showInterstitial() {
		// The same two checks as BoardView.setAdView: ads must be enabled, and the
		// "graphiccrossword.noads" sku must not be marked bought in "compras".
		if (AppConfig.adsEnabled && !getSharedPreferences("compras", MODE_PRIVATE).getBoolean("graphiccrossword.noads", false)) {
			ViewGroup overlay = (ViewGroup) findViewById(R.id.ly_overlay);
			AdView ad = new AdView(this);
			ad.setBackgroundColor(0xFFFFFFFF);
			// The tap removes the tapped view itself from the overlay captured when the ad was
			// shown.
			ad.setOnClickListener(v -> overlay.removeView(v));
			overlay.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		pager.resumeAll();
		pager.startCurrent();
		pager.refreshCurrent();
		ImmersiveMode.setImmersiveById(this, R.id.drawer_layout);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// State is saved before the pager pauses and stops.
		state.save();
		pager.pauseAll();
		pager.stopCurrent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (billingBound)
			unbindService(billingConnection);
	}

	/**
	 * Result of the store's buy intent: the sku is bought only when the purchase carries the
	 * payload BillingHelper stored for it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1001 with RESULT_OK is handled; a cancelled or unrelated result is
		// ignored.
		if (requestCode != 1001 || resultCode != RESULT_OK)
			return;
		try {
			JSONObject purchase = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA"));
			String sku = purchase.getString("productId");
			// An sku with no payload stored in "flores" is never marked bought.
			String payload = getSharedPreferences("flores", MODE_PRIVATE).getString(sku, null);
			if (payload != null && payload.equals(purchase.getString("developerPayload")))
				getSharedPreferences("compras", MODE_PRIVATE).edit().putBoolean(sku, true).apply();
		} catch (JSONException e) {
			// A malformed purchase is logged and reported, and nothing is marked bought.
			logException(e, "ActMainDr:purchase_result");
		}
	}

	/**
	 * Logs locally, then sends the place and the exception text to the server; a JSONException
	 * while building the object is ignored, so a partly filled object may still be sent.
	 */
	public void logException(Exception e, String where) {
		Log.e("ActMainDr", where, e);
		JSONObject err = new JSONObject();
		try {
			err.put("where", where);
			err.put("exception", e.toString());
		} catch (JSONException ignored) {
		}
		new CrosswordService(this, AppConfig.gameCode, AppConfig.playMode, false).reportError(err);
	}
}
