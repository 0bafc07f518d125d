/*
 * Builds the home screen from the home layout. It has close, help, no-ads, share and rate buttons
 * and three book icons for the medium, hard and extreme books, each wired to a small listener
 * class that calls back into this view. The Facebook, Twitter, WhatsApp and email buttons show
 * only when a probe finds a matching app or handler; share and rate are always visible. The share
 * methods build ACTION_SEND intents, attach a saved screenshot of the current board through a
 * FileProvider, and start an activity. Twitter and WhatsApp fall back to the system chooser.
 * setOnBuyListener must follow construction, because it forwards to the icons built here.
 */
package com.teltarix.babyCrossword.board2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.teltarix.babyCrossword.AppConfig;
import com.teltarix.babyCrossword.BookManager;
import com.teltarix.babyCrossword.board.BookItem;
import com.teltarix.babyCrossword.state.GameState;
import com.teltarix.graphicCrossWord.lite.R;

import app.storage.BitmapSaver;
import lib.shared.billing.OnBuyListener;

import java.io.File;
import java.util.List;

public class HomeView extends RelativeLayout {
	/**
	 * Callback for leaving the home screen. CloseButtonListener is the only caller shown, and it
	 * always passes showNext false.
	 */
	public interface CloseListener {
		void onClose(boolean showNext) ;
	}
	
	/**
	 * Read by CloseButtonListener on each click. It stays null until setListener is called.
	 */
	CloseListener closeListener;
	public void setListener(CloseListener listener) {
		closeListener = listener;
	}
	
	/**
	 * Read by NoAdsClickListener, which passes it the no-ads product id.
	 */
	OnBuyListener buyListener;
	public void setOnBuyListener(OnBuyListener buyListener) {
		this.buyListener = buyListener;
		// The same buy listener is forwarded to all three book icons, so a purchase started from
		// any of them reaches one handler.
		mediumBook.setOnBuyListener(buyListener);
		hardBook.setOnBuyListener(buyListener);
		extremeBook.setOnBuyListener(buyListener);
	}

	/**
	 * Supplies system services, the package manager, string resources and startActivity for every
	 * share path.
	 */
	final Activity activity ;
	

	private final GameState gameState;
	final HomeIconView mediumBook;
	final HomeIconView hardBook;
	final HomeIconView extremeBook;
	private final Button closeButton;
	private final Button helpButton;
	private final Button noAdsButton;
	
	private final Button facebookButton;
	private final Button twitterButton;
	private final Button whatsAppButton;
	private final Button emailButton;
	private final Button shareButton;
	private final Button rateUsButton;

	/**
	 * Probe results are taken once in the constructor and only set button visibility there.
	 * refresh() does not recompute them.
	 */
	private boolean hasFacebook ;
	private boolean hasTwitter ;
	private boolean hasWhatsApp ;
	private boolean hasEmail ;


	public HomeView(Activity activity, GameState gameState, BoardGeometry geometry) {
		super(activity);
		this.activity = activity;
		this.gameState = gameState;


		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater == null) {
			throw new AssertionError("LAYOUT_INFLATER_SERVICE null");
		}
		// Inflates into this view itself, with attachToRoot true, so the findViewById calls below
		// find the layout's buttons.
		inflater.inflate(R.layout.home, this, true);
		closeButton = (Button) findViewById(R.id.sett_ic_close);
		closeButton.setOnClickListener( new CloseButtonListener(this));
		
		helpButton = (Button) findViewById(R.id.sett_ic_help);
		helpButton.setOnClickListener( new HelpClickListener(this, inflater));
		
		noAdsButton = (Button) findViewById(R.id.home_noads);
        // The no-ads button shows only when AppConfig enables ads and the noads flag in the
        // compras preferences is false or absent. refresh() repeats this check.
        SharedPreferences prefs = getContext().getSharedPreferences("compras", Context.MODE_PRIVATE);
        boolean noads = prefs.getBoolean("graphiccrossword.noads", false);
        noAdsButton.setVisibility(AppConfig.adsEnabled && !noads ? View.VISIBLE : View.GONE);
		noAdsButton.setOnClickListener( new NoAdsClickListener(this));

		
		hasFacebook = canShareToFacebook() ;
		facebookButton = (Button) findViewById(R.id.sett_ic_fb);
		facebookButton.setVisibility( hasFacebook ? View.VISIBLE : View.GONE) ;
		facebookButton.setOnClickListener( new FacebookClickListener(this));
		
		
		hasTwitter = isTwitterInstalled() ;
		twitterButton = (Button) findViewById(R.id.sett_ic_tw);
		twitterButton.setVisibility( hasTwitter ? View.VISIBLE : View.GONE) ;
		twitterButton.setOnClickListener( new TwitterClickListener(this));

		hasWhatsApp = isWhatsAppInstalled();
		whatsAppButton = (Button) findViewById(R.id.sett_ic_wa);
		whatsAppButton.setVisibility( hasWhatsApp ? View.VISIBLE : View.GONE) ;
		whatsAppButton.setOnClickListener( new WhatsAppClickListener(this));

		hasEmail = isEmailAvailable() ;
		emailButton = (Button) findViewById(R.id.sett_ic_mail);
		emailButton.setVisibility( hasEmail ? View.VISIBLE : View.GONE) ;
		emailButton.setOnClickListener( new EmailClickListener(this));
		
		
		// Share and rate-us need no probe and are always shown.
		shareButton = (Button) findViewById(R.id.sett_ic_share);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener( new ShareClickListener(this));

		rateUsButton = (Button) findViewById(R.id.sett_ic_rateus);
		rateUsButton.setVisibility(View.VISIBLE) ;
		rateUsButton.setOnClickListener( new RateUsClickListener(this));
	

		
		// One listener instance serves all three book icons and also receives the game state.
		OnClickListener clickTagListener = new ItemTagClickListener(this, gameState);
		
		LinearLayout bookContainer = (LinearLayout) findViewById(R.id.home_book_continer);
		// Clears anything the layout placed in the container, so only the three icons built here
		// remain, in the order medium, hard, extreme.
		bookContainer.removeAllViews();
		mediumBook = new HomeIconView(activity, gameState, geometry, BookManager.getInstance().findBook("medium")) ;
		mediumBook.setOnClickListener(clickTagListener);
		bookContainer.addView(mediumBook);
		// addView supplies default layout params, so they exist here to be changed. Width and
		// height both come from the home_booksly_h dimension, with a 20 pixel left margin and none
		// elsewhere.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mediumBook.getLayoutParams();
		lp.width = (int)getResources().getDimension(R.dimen.home_booksly_h);
		lp.height = (int)getResources().getDimension(R.dimen.home_booksly_h);		
		lp.setMargins(20, 0, 0, 0);
		mediumBook.setLayoutParams(lp);
		
		hardBook = new HomeIconView(activity, gameState, geometry, BookManager.getInstance().findBook("hard")) ;
		hardBook.setOnClickListener(clickTagListener);
		bookContainer.addView(hardBook);		 
		
		// Same square size and left margin as the medium icon.
		lp = (LinearLayout.LayoutParams)hardBook.getLayoutParams();
		lp.width = (int)getResources().getDimension(R.dimen.home_booksly_h);
		lp.height = (int)getResources().getDimension(R.dimen.home_booksly_h);
		lp.setMargins(20, 0, 0, 0);
		hardBook.setLayoutParams(lp);
		
		extremeBook = new HomeIconView(activity, gameState, geometry, BookManager.getInstance().findBook("extreme")) ;		
		extremeBook.setOnClickListener(clickTagListener);
		bookContainer.addView(extremeBook);		
		
		// Same square size and left margin as the other two icons.
		lp = (LinearLayout.LayoutParams)extremeBook.getLayoutParams();
		lp.width = (int)getResources().getDimension(R.dimen.home_booksly_h);
		lp.height = (int)getResources().getDimension(R.dimen.home_booksly_h);
		lp.setMargins(20, 0, 0, 0);
		extremeBook.setLayoutParams(lp);
		
		
	}

	// Attaches a picture of the current board, if one can be saved
	private void attachScreenshot(Intent sharingIntent) {
		// The bitmap comes from the current game's callback. A null bitmap, or a failed save,
		// leaves the intent without a stream, and it is still sent.
		Bitmap bitmap = GameState.getCurrent().getCallback().captureBoard();
		
		if(bitmap != null) { 
			File file = BitmapSaver.saveBitmap(activity, bitmap, "pics", "CrosswordForKids");
			if(file != null) { 
				// Shares a content URI under the app's fixed FileProvider authority rather than a
				// raw file path. The read-grant flag lets the receiving app open it.
				sharingIntent.putExtra( Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.teltarix.graphicCrossWord.lite", file));
				sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
		}
	}
	
	
	/**
	 * Queries activities for an image/png ACTION_SEND and returns true at the first whose activity
	 * class name contains facebook. An empty result gives false. The text extra does not affect
	 * matching, because intent resolution ignores extras.
	 */
	private boolean canShareToFacebook() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND); 
		shareIntent.setType("image/png");
		shareIntent.putExtra(Intent.EXTRA_TEXT, "text to be shared");	
		List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(shareIntent, 0);

		for (final ResolveInfo app : resolveInfo) {
			if (app.activityInfo.name.contains("facebook")) {
				return true ;
				
			}
		}
		return false ;
	}
	
	
    /**
     * Returns true when at least one activity handles a mailto SENDTO. setData replaces the
     * constructor's recipient URI with a bare mailto:. An empty result, or any exception, gives
     * false.
     */
    private boolean isEmailAvailable() {
    	try {
    		Intent sendEmail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@studio.example", null)); 
    		sendEmail.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
    		sendEmail.setData(Uri.parse("mailto:"));
    		
    		List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(sendEmail, 0);
    		if ( resolveInfo.size() > 0 )	
    			return true ;
    	}
		catch ( Exception e ) {
		}
    	
    	return false ;
	}
	
	
	/**
	 * Repeats the canShareToFacebook match without the text extra, then targets the first matching
	 * component directly and starts it. With no match, nothing is saved or started. Called from
	 * FacebookShareThread.
	 */
	final void shareToFacebook() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND); 
		shareIntent.setType("image/png");

		List <ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(shareIntent, 0);

		for (final ResolveInfo app : resolveInfo) {

			if (app.activityInfo.name.contains("facebook")) {
				final ActivityInfo activityInfo = app.activityInfo;

				final ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

			    // Attached only after a match is found, so no screenshot file is written when
			    // nothing will be started.
			    attachScreenshot(shareIntent);
				shareIntent.setComponent(name);
				activity.startActivity(shareIntent);
				
				break ;

			}
		}

	}
	
	/**
	 * Needs at least one mailto handler, else nothing starts. The email button is shown only when
	 * isEmailAvailable found one. ACTION_SEND is used so that an attachment can be included.
	 */
	final void shareByEmail() {

        // shareFun is a format string that takes the app name as its argument.
        String message = String.format( activity.getString(R.string.shareFun), activity.getString(R.string.app_name));
		
		Intent fromEmail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@studio.example", null)); 
		fromEmail.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		fromEmail.setData(Uri.parse("mailto:"));
		
		// Runs the same mailto query as isEmailAvailable, but here the first handler's package and
		// class are reused as the explicit target of the ACTION_SEND below.
		List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(fromEmail, 0);
		if (resolveInfo.isEmpty())
			return;
		String packageName = resolveInfo.get(0).activityInfo.packageName;
		String className = resolveInfo.get(0).activityInfo.name;
	     
		Intent emailIntent = new Intent(Intent.ACTION_SEND);  
		emailIntent.setComponent(new ComponentName(resolveInfo.get(0).activityInfo.packageName, resolveInfo.get(0).activityInfo.name));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));  
		emailIntent.putExtra(Intent.EXTRA_TEXT, message); 
		
        attachScreenshot(emailIntent);
	
		emailIntent.setComponent(new ComponentName(packageName, className));
		activity.startActivity(emailIntent);
	}
	
	/**
	 * Shared fallback for the Twitter and WhatsApp paths. It builds an image/png ACTION_SEND with
	 * subject, title, referrer, message and screenshot, then wraps it in a chooser titled with the
	 * shareCW text, so the user picks the target.
	 */
	final void shareViaChooser() {
		
        String message = String.format( activity.getString(R.string.shareFun), activity.getString(R.string.app_name)); 
        
		Intent shareIntent = new Intent(Intent.ACTION_SEND); 
		shareIntent.setType("image/png");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		shareIntent.putExtra(Intent.EXTRA_TITLE, activity.getString(R.string.app_name));
		shareIntent.putExtra(Intent.EXTRA_REFERRER, "http://www.studio.example");
		
		shareIntent.putExtra(Intent.EXTRA_TEXT, message); 
		
        attachScreenshot(shareIntent);
        
        
        String shareCW = String.format( activity.getString(R.string.shareCW), activity.getString(R.string.app_name));

        activity.startActivity(Intent.createChooser(shareIntent, shareCW));

	}

	final void shareToTwitter() {
		
		// Checked again at share time instead of reading hasTwitter, so an app removed since
		// construction still leads to the chooser.
		if ( !isTwitterInstalled() ) {
			shareViaChooser();
			return ;
		}
		
        String message = String.format( activity.getString(R.string.shareFun), activity.getString(R.string.app_name)); 
		// The composer activity is named explicitly, so startActivity throws if it cannot be
		// found. Any exception here leads to the chooser.
		try {
			Intent tweetIntent = new Intent(Intent.ACTION_SEND);
			tweetIntent.setClassName("com.twitter.android", "com.twitter.android.composer.ComposerActivity");
			
			tweetIntent.setType("text/*");
			attachScreenshot(tweetIntent);
			
			tweetIntent.putExtra(Intent.EXTRA_TEXT, message);
			activity.startActivity(tweetIntent);
		}
		catch ( Exception e ) {
			shareViaChooser();
		}
	}

	/**
	 * Works like shareToTwitter but targets by package with an image type, so the system picks the
	 * activity inside that package. A missing package or a failed start leads to the chooser.
	 */
	final void shareToWhatsApp() {

		if ( !isWhatsAppInstalled() ) {
			shareViaChooser();
			return ;
		}

		String message = String.format( activity.getString(R.string.shareFun), activity.getString(R.string.app_name));
		try {
			Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);

			whatsAppIntent.setPackage("com.whatsapp");
			whatsAppIntent.setType("image/png");
			attachScreenshot(whatsAppIntent);
			whatsAppIntent.putExtra(Intent.EXTRA_TEXT, message);
			activity.startActivity(whatsAppIntent);
		}
		catch ( Exception e ) {
			shareViaChooser();
		}
	}

	/**
	 * getApplicationInfo throws when the package is not installed, and any exception counts as not
	 * installed.
	 */
	private boolean isTwitterInstalled() {
		
        try {
            activity.getPackageManager().getApplicationInfo("com.twitter.android", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
	}

	/**
	 * Same probe as isTwitterInstalled, applied to the WhatsApp package.
	 */
	private boolean isWhatsAppInstalled() {

		try {
			activity.getPackageManager().getApplicationInfo("com.whatsapp", 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Each icon's tag is cast to String and looked up as a book name. A missing book hides that
	 * icon; otherwise its stats refresh on a new thread. Up to three of these threads run at once.
	 */
	public void refresh() {
		BookItem book = BookManager.getInstance().findBook((String)mediumBook.getTag());
		if ( book == null ) {
			mediumBook.setVisibility(View.GONE);
		}
		else new MediumBookThread(this).start() ;
		
		book = BookManager.getInstance().findBook((String)hardBook.getTag());
		if ( book == null ) {
			hardBook.setVisibility(View.GONE);
		}
		else new HardBookThread(this).start() ;
		
		book = BookManager.getInstance().findBook((String)extremeBook.getTag());
		if ( book == null ) {
			extremeBook.setVisibility(View.GONE);
		}
		else new ExtremeBookThread(this).start() ;

		
        // Re-read here so that a no-ads purchase made since construction hides the button.
        SharedPreferences prefs = getContext().getSharedPreferences("compras", Context.MODE_PRIVATE);
        boolean noads = prefs.getBoolean("graphiccrossword.noads", false);
        noAdsButton.setVisibility(AppConfig.adsEnabled && !noads ? View.VISIBLE : View.GONE);

	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The background is taken from the current game's level value and reapplied on every size
		// change.
		setBackgroundResource(GameState.getCurrent().getLevelValue());
		invalidate();
	}
}
