/*
 * Decodes drawable resources and rescales bitmaps to a target size. The two resource decoders
 * first read only the image bounds and pick a power-of-two subsampling factor with
 * calculateInSampleSize. They then decode the smaller image and apply a Matrix scale through
 * Bitmap.createBitmap to reach the final size. scaleBitmap and scaleBitmapFit do only the matrix
 * step, on a bitmap already in memory.
 */
package app.rateme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class BitmapUtils {

    /**
     * Returns a power-of-two factor found by doubling. Example: 4000x3000 with a 500x500 request
     * gives halves of 2000x1500. At factor 1, 2000>500 and 1500>500, so it becomes 2. Then 1000
     * and 750 are still larger, so it becomes 4. Then 500>500 fails and 4 is returned, which
     * decodes to 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image no larger than the request in both dimensions keeps a factor of 1 and is
        // decoded at full size.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Doubling stops as soon as either halved dimension would reach or drop below its
            // request, so subsampling never pushes a side under the goal.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeResourceScaled(Context c, int resourceId, float goalWidth, float goalHeight) {
        return decodeResourceScaledConfig(c, resourceId, goalWidth, goalHeight, true, null);
    }

    /**
     * When increaseSize is false, scale is capped at 1, so images smaller than the goal are not
     * enlarged; a null config leaves BitmapFactory's default pixel format.
     */
    public static Bitmap decodeResourceScaledConfig(Context c, int resourceId, float goalWidth, float goalHeight, boolean increaseSize, Bitmap.Config config) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, and
        // calculateInSampleSize needs those values before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(c.getResources(), resourceId, options);
        options.inSampleSize = calculateInSampleSize(options, (int) goalWidth, (int) goalHeight);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = config;
        Bitmap source = BitmapFactory.decodeResource(c.getResources(), resourceId, options);
        Matrix matrix = new Matrix();
        float scaleHeight = goalHeight / source.getHeight();
        float scaleWidth = goalWidth / source.getWidth();
        // Taking the smaller ratio keeps the aspect ratio and fits inside both goals. Example: a
        // 1000x750 source with a 500x500 goal gives 0.5 and 0.667, so 0.5 is used and the result
        // is 500x375.
        float scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;

        if (!increaseSize && scale > 1f) {
            scale = 1f;
        }

        matrix.setScale(scale, scale);
        Bitmap resized = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
        // Bitmap.createBitmap can return the same instance when no transformation is needed, so
        // the source is recycled only when a distinct bitmap came back; recycling the returned
        // object would invalidate it.
        if (resized != source) {
            source.recycle();
        }
        return resized;
    }

    public static Bitmap scaleBitmap(Bitmap source, float goalWidth, float goalHeight) {
        return scaleBitmapFit(source, goalWidth, goalHeight, true);
    }

    /**
     * fit=true uses the smaller ratio, so the whole image fits inside the goal box; fit=false uses
     * the larger ratio, so the image covers the box and one side may overshoot. Example: 200x100
     * into 100x100 gives ratios 0.5 and 1, so fit yields 100x50 and fill yields 200x100.
     */
    public static Bitmap scaleBitmapFit(Bitmap source, float goalWidth, float goalHeight, boolean fit) {
        Matrix matrix = new Matrix();
        float scaleHeight = goalHeight / source.getHeight();
        float scaleWidth = goalWidth / source.getWidth();
        float scale = fit ? (scaleWidth < scaleHeight ? scaleWidth : scaleHeight) : (scaleWidth < scaleHeight ? scaleHeight : scaleWidth);
        matrix.setScale(scale, scale);
        // The source bitmap is not recycled here, so the caller still owns it alongside the
        // result.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
    }

    @SuppressLint("NewApi")
	public static Bitmap decodeResourceExact(Context c, int resourceId, float goalWidth, float goalHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(c.getResources(), resourceId, options);
        options.inSampleSize = calculateInSampleSize(options, (int) goalWidth, (int) goalHeight);
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeResource(c.getResources(), resourceId, options);
        Matrix matrix = new Matrix();
        float scaleHeight = goalHeight / source.getHeight();
        float scaleWidth = goalWidth / source.getWidth();
        // Separate x and y factors stretch the image to exactly goalWidth by goalHeight, ignoring
        // aspect ratio; unlike decodeResourceScaledConfig, no pixel config is set and the decoded
        // source is not recycled.
        matrix.setScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
    }

}
