/*
 * Reads the screen size and converts between pixels and millimetres. The static getters return the
 * full physical display size through getRealSize on KitKat and later, or on Jelly Bean MR1 and
 * later with a permanent menu key. Otherwise they fall back to the window's DisplayMetrics. An
 * instance captures the default display's metrics once, in its constructor, and uses xdpi and ydpi
 * for the conversions.
 */
package app.rateme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

@SuppressLint("NewApi")
public class DisplayHelper {
    /**
     * Filled once in the constructor; every conversion uses the densities recorded at that moment.
     */
    DisplayMetrics metrics;

    public DisplayHelper(Activity host) {
        Display display = ((WindowManager) host.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
    }

    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Activity host) {
        int result;
        // getRealSize reports the whole display, including areas taken by system bars, which the
        // getMetrics fallback can leave out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ViewConfiguration.get(host).hasPermanentMenuKey())) {
            Display display = ((WindowManager) host.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            result = size.y;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            host.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            result = metrics.heightPixels;
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Activity host) {
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ViewConfiguration.get(host).hasPermanentMenuKey())) {
            Display display = ((WindowManager) host.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            result = size.x;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            host.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            result = metrics.widthPixels;
        }
        return result;
    }

    public float pixelsToMmX(int pixels) {
        // Pixels divided by dpi gives inches, and 25.4 mm make an inch; Math.round yields whole
        // millimetres. Example: 320 px at xdpi 160 is 2 inches, or 50.8 mm, which rounds to 51.
        return Math.round(pixels * 25.4 / metrics.xdpi);
    }
    public int mmToPixelsX(float mm) {
        // Example: 10 mm at xdpi 160 is 10 × 160 / 25.4 ≈ 62.99, which rounds to 63 pixels.
        return (int) Math.round(mm * metrics.xdpi / 25.4);
    }
    public float pixelsToMmY(int pixels) {
        // The vertical conversions use ydpi because a display's vertical density can differ from
        // its horizontal one.
        return Math.round(pixels * 25.4 / metrics.ydpi);
    }
    public int mmToPixelsY(float mm) {
        return (int) Math.round(mm * metrics.ydpi / 25.4);
    }

}
