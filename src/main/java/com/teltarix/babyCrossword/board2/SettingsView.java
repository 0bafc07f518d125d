/*
 * A settings panel inflated from R.layout.settings, with a sound switch bound to
 * GameState.soundEffects and clear-history, close, sharing and rating buttons. Each app-specific
 * share button is shown only when the constructor finds a matching installed app, while the share
 * and rate buttons are always shown. Every share path builds a send intent with the formatted
 * shareFun text. Through attachImage it also adds a PNG of the current board, saved to a file and
 * exposed through FileProvider. When the targeted app cannot be started, the Twitter and WhatsApp
 * paths fall back to shareChooser.
 */
package com.teltarix.babyCrossword.board2;

import androidx.core.view.ViewCompat;
import androidx.core.content.FileProvider;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;

import app.rateme.BitmapUtils;
import app.storage.BitmapSaver;
import com.teltarix.babyCrossword.state.GameState;
import com.teltarix.graphicCrossWord.lite.R;

import java.io.File;
import java.util.List;

public class SettingsView extends RelativeLayout {
    /**
     * Package-visible so the click listeners can reach it; RateClickListener shows its prompt on
     * it.
     */
    final Activity activity;
    private final Button facebookButton;
    private final Button twitterButton;
    private final Button whatsAppButton;
    private final Button mailButton;
    /**
     * These flags are set once at construction and used only for button visibility; shareTwitter
     * and shareWhatsApp check again at click time.
     */
    private final boolean hasFacebook;
    private final boolean hasTwitter;
    private final boolean hasWhatsApp;
    private final boolean hasMail;
    private final Button shareButton;
    private final Button clearButton;
    private final Button closeButton;
    private final Switch soundSwitch;
    private final GameState gameState;
    OnCloseListener listener;
    private final Button rateButton;

    public SettingsView(Activity activity, GameState gameState) {
        super(activity);
        this.activity = activity;
        this.gameState = gameState;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the panel cannot be built, so construction fails here with an
        // AssertionError.
        if (layoutInflater == null) {
            throw new AssertionError("LAYOUT_INFLATER_SERVICE null");
        }
        // attachToRoot true places the inflated views inside this RelativeLayout, so the
        // findViewById calls below find them.
        layoutInflater.inflate(R.layout.settings, this, true);
        closeButton = (Button) findViewById(R.id.sett_ic_close);
        closeButton.setOnClickListener(new CloseDialogListener(this));
        soundSwitch = (Switch) findViewById(R.id.setts_sw_sound);
        // The switch takes the stored sound flag before its listener is attached, so this initial
        // setChecked does not fire the listener.
        soundSwitch.setChecked(gameState.soundEffects);
        soundSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, gameState));
        clearButton = (Button) findViewById(R.id.sett_ic_clear);
        clearButton.setOnClickListener(new ClearHistoryClickListener(this, activity));
        hasFacebook = hasFacebookApp();
        facebookButton = (Button) findViewById(R.id.sett_ic_fb);
        // GONE rather than INVISIBLE, so a missing app leaves no gap in the layout.
        facebookButton.setVisibility(hasFacebook ? VISIBLE : GONE);
        facebookButton.setOnClickListener(new SettingsFacebookClickListener(this));
        hasTwitter = hasTwitterApp();
        twitterButton = (Button) findViewById(R.id.sett_ic_tw);
        twitterButton.setVisibility(hasTwitter ? VISIBLE : GONE);
        twitterButton.setOnClickListener(new SettingsTwitterClickListener(this));
        hasWhatsApp = hasWhatsAppApp();
        whatsAppButton = (Button) findViewById(R.id.sett_ic_wa);
        whatsAppButton.setVisibility(hasWhatsApp ? VISIBLE : GONE);
        whatsAppButton.setOnClickListener(new SettingsWhatsAppClickListener(this));
        hasMail = hasMailApp();
        mailButton = (Button) findViewById(R.id.sett_ic_mail);
        mailButton.setVisibility(hasMail ? VISIBLE : GONE);
        mailButton.setOnClickListener(new MailClickListener(this));
        shareButton = (Button) findViewById(R.id.sett_ic_share);
        shareButton.setVisibility(VISIBLE);
        shareButton.setOnClickListener(new SettingsShareClickListener(this));
        rateButton = (Button) findViewById(R.id.sett_ic_rateus);
        rateButton.setVisibility(VISIBLE);
        rateButton.setOnClickListener(new RateClickListener(this));
    }

    private void attachImage(Intent intent) {
        // The board comes from the GameState callback, which BookPager.showPage sets to the page
        // in view. A null capture, or a null saved file below, leaves the intent without an image.
        Bitmap bitmap = GameState.getCurrent().getCallback().captureBoard();
        if (bitmap != null) {
            File file = BitmapSaver.saveBitmap(activity, bitmap, "pics", "CrosswordForKids");
            if (file != null) {
                // The authority must match a FileProvider declared in the app's manifest. The
                // content URI plus the read-grant flag let the receiving app open the file without
                // access to the app's storage.
                Uri uri = FileProvider.getUriForFile(activity, "com.teltarix.graphicCrossWord.lite", file);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
    }

    private boolean hasFacebookApp() {
        // The check matches on the class name of any activity that accepts an image/png send, so
        // any handler whose class name contains "facebook" counts. Extras play no part in this
        // matching.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_TEXT, "text to be shared");
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : list) {
            ActivityInfo actInfo = info.activityInfo;
            final String className = actInfo.name;
            if (className.contains("facebook")) {
                return true;
            }
        }

        return false;
    }

    private boolean hasMailApp() {
        boolean hasMail = false;

        // check send mail
        try {
            // setData replaces the constructor's URI with a bare mailto:, so the query matches any
            // app handling that scheme. Any exception here is treated as meaning no mail app.
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "contact@mail.example", null));
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            mailIntent.setData(Uri.parse("mailto:"));
            PackageManager pm = activity.getPackageManager();
            List<ResolveInfo> infoList = pm.queryIntentActivities(mailIntent, 0);

            hasMail = (infoList.size() > 0);
        } catch (Exception ignored) {
        }
        return hasMail;
    }

    final void shareToFacebook() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        PackageManager pm = activity.getPackageManager();
        // The same search as hasFacebookApp. The first matching activity is targeted explicitly;
        // if none matches, nothing is started.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);

        for (ResolveInfo info : list) {
            if (info.activityInfo.name.contains("facebook")) {
                ActivityInfo ainfo = info.activityInfo;
                ComponentName name =
                        new ComponentName(ainfo.applicationInfo.packageName, ainfo.name);
                attachImage(intent);

                intent.setComponent(name);
                activity.startActivity(intent);
                break;
            }
        }
    }

    final void sendMail() {
        String title = activity.getString(R.string.app_name);
        String text = String.format(activity.getString(R.string.shareFun), title);

        Intent mailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "contact@mail.example", null));
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        mailIntent.setData(Uri.parse("mailto:"));
        PackageManager pm = activity.getPackageManager();
        // The same query as hasMailApp, and its first handler is used. The button's visibility
        // rule means a handler was found when the panel was built.
        List<ResolveInfo> infoList = pm.queryIntentActivities(mailIntent, 0);

        String packageName = infoList.get(0).activityInfo.packageName;
        String className = infoList.get(0).activityInfo.name;

        // The resolved mail app is then sent an explicit ACTION_SEND, which can carry the board
        // image as EXTRA_STREAM along with the subject and text.
        Intent mailGeneralIntent = new Intent(Intent.ACTION_SEND);
        mailGeneralIntent.setComponent(
                new ComponentName(infoList.get(0).activityInfo.packageName,
                        infoList.get(0).activityInfo.name)
        );
        mailGeneralIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(
                R.string.app_name));
        mailGeneralIntent.putExtra(Intent.EXTRA_TEXT, text);
        attachImage(mailGeneralIntent);

        mailGeneralIntent.setComponent(new ComponentName(packageName, className));
        activity.startActivity(mailGeneralIntent);
    }

    final void shareChooser() {
        String title = activity.getString(R.string.app_name);
        // shareFun is a format string filled with the app name; the chooser title is shareCW
        // filled the same way.
        String text = String.format(activity.getString(R.string.shareFun), title);
        String chooserTitle =
                String.format(activity.getString(R.string.shareCW), title);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TITLE, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_REFERRER, "http://www.studio.example");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        attachImage(intent);
        // The chooser lets the user pick any app that accepts an image/png send.
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    final void shareTwitter() {
        String title = activity.getString(R.string.app_name);
        String text = String.format(activity.getString(R.string.shareFun), title);

        // Installation is checked again at click time, not read from the field.
        if (hasTwitterApp()) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Targets the composer activity by class name. If it cannot be started, the
                // exception is swallowed and the chooser is used instead.
                shareIntent.setClassName("com.twitter.android",
                        "com.twitter.android.composer.ComposerActivity");
                shareIntent.setType("text/*");
                attachImage(shareIntent);
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                activity.startActivity(shareIntent);
                return;
            } catch (Exception ignored) {
            }
        }
        shareChooser();
    }

    final void shareWhatsApp() {
        String title = activity.getString(R.string.app_name);
        String text = String.format(activity.getString(R.string.shareFun), title);

        if (hasWhatsAppApp()) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // setPackage limits the match to that app but lets the system pick its activity; a
                // start failure falls through to the chooser.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.setType("image/png");
                attachImage(shareIntent);
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                activity.startActivity(shareIntent);
                return;
            } catch (Exception ignored) {
            }
        }
        shareChooser();
    }

    private boolean hasTwitterApp() {
        try {
            // getApplicationInfo throws for a package that is not installed, which is read as
            // absent.
            activity.getPackageManager().getApplicationInfo("com.twitter.android", 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private boolean hasWhatsAppApp() {
        try {
            activity.getPackageManager().getApplicationInfo("com.whatsapp", 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The background is decoded again at the new width and height on every size change.
        Bitmap background = BitmapUtils.decodeResourceExact(activity,
                R.drawable.background_nextgame_inf, w, h);
        ViewCompat.setBackground(this, new BitmapDrawable(activity.getResources(), background));
        invalidate();
    }

    public void setListener(OnCloseListener closeListener) {
        listener = closeListener;
    }

    /**
     * The callback for closing the panel, stored by setListener.
     */
    public interface OnCloseListener {
        void onClose();
    }
}
