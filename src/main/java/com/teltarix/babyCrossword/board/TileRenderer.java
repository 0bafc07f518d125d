/*
 * Builds square-cornered-free tile bitmaps for the board: each public method calls createTile for
 * a fresh ARGB bitmap with a rounded three-layer background, then draws its content centered
 * inside the tile's contentRect. Letter tiles share one static Paint, created with the asset font
 * on first use and resized on every call, so all instances use the same paint. Image tiles scale a
 * drawable to 90% of contentRect, and icon tiles load a PNG from the files directory instead. The
 * two arrow-bearing variants use the highlight colors and add a direction arrow.
 */
package com.teltarix.babyCrossword.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.Locale;

import app.rateme.BitmapUtils;
import app.rateme.TextFitter;

import com.teltarix.graphicCrossWord.lite.R;

// Draws the bitmaps for crossword tiles: letters, images, and clue images with a
// direction arrow.
public class TileRenderer {

    /**
     * Index 0 fills outerRect, index 1 fills innerRect and index 2 strokes contentRect; both
     * arrays share index 0.
     */
    private static final String[] normalTileColors = new String[]{"#DD858585", "#FFD5E1E6", "#FF048204"};
    private static final String[] highlightTileColors = new String[]{"#DD858585", "#FFFADD98", "#8F048204"};

    /**
     * Shared across all renderers and calls; drawLetter sets its text size each time before
     * drawing.
     */
    private static Paint letterPaint = null;

    private class TileSurface {
        RectF outerRect;
        RectF innerRect;
        RectF contentRect;
        Bitmap bitmap;
        Canvas canvas;
    }

    /**
     * Example with width 100: padding 5, radius 12.5, outerRect (5,5)-(100,100), innerRect
     * (0,0)-(95,95), contentRect (5,5)-(90,90); outer and inner are offset by one padding, so the
     * outer fill shows along the bottom and right edges.
     */
    private TileSurface createTile(int width, int height, final String[] colors) {
        float padding = (float) (width / 20.0);
        final float radius = (float) (width / 8.0);

        TileSurface tile = new TileSurface();
        tile.outerRect = new RectF(padding, padding, width, height);
        tile.innerRect = new RectF(0, 0, width - padding, height - padding);
        // Right and bottom lose two paddings, so contentRect is 3 paddings narrower than the tile
        // (85 of 100).
        tile.contentRect = new RectF(padding, padding, width - padding - padding,
                height - padding - padding);
        tile.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        tile.canvas = new Canvas(tile.bitmap);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor(colors[0]));
        tile.canvas.drawRoundRect(tile.outerRect, radius, radius, paint);
        paint.setColor(Color.parseColor(colors[1]));
        tile.canvas.drawRoundRect(tile.innerRect, radius, radius, paint);
        paint.setColor(Color.parseColor(colors[2]));
        // Style is switched only after both fills, so the two rounded rects are solid and only
        // contentRect is an outline.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        tile.canvas.drawRoundRect(tile.contentRect, radius, radius, paint);
        return tile;
    }

    // direction 1 draws a right arrow at the right edge, anything else a down arrow at the bottom.
    private void drawArrow(Context context, TileSurface tile, int width, int height, int direction) {
        // The arrow keeps its bitmap's aspect ratio: with a 100x100 tile and a 40x20 arrow, size
        // is 15, r is 7.5, top is 46.25, giving dst (85,46)-(100,53) flush with the right edge.
        if (direction == 1) {
            Bitmap arrow = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_arrow_r, null);
            Rect src = new Rect(0, 0, arrow.getWidth(), arrow.getHeight());
            double size = width * 0.15;
            double r = size * arrow.getHeight() / (double) arrow.getWidth();
            double top = (height - r) / 2;
            Rect dst = new Rect((int) (width - size), (int) top, width, (int) (height - top));
            tile.canvas.drawBitmap(arrow, src, dst, null);
        } else {
            Bitmap arrow = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_arrow_d, null);
            Rect src = new Rect(0, 0, arrow.getWidth(), arrow.getHeight());
            // The down arrow takes 15% of the height and is centered horizontally against the
            // bottom edge.
            double size = height * 0.15;
            double l = size * arrow.getWidth() / (double) arrow.getHeight();
            double left = (width - l) / 2;
            Rect dst = new Rect((int) left, (int) (height - size), (int) (width - left), height);
            tile.canvas.drawBitmap(arrow, src, dst, null);
        }
    }

    public Bitmap drawLetter(Context context, int width, int height, char letter) {
        TileSurface tile = createTile(width, height, normalTileColors);

        // The font is loaded only once; later calls reuse the paint whatever Context they pass.
        if (letterPaint == null) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Purisa.ttf");
            letterPaint = new Paint();
            letterPaint.setTypeface(font);
            letterPaint.setColor(Color.parseColor("#FF0222B0"));
            letterPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        // m[0] becomes the text size; the other entries of the result are used to center the glyph
        // inside contentRect.
        int[] m = TextFitter.fitTextSize(Character.toString(letter), (int) tile.contentRect.width(),
                (int) tile.contentRect.height(), letterPaint);
        letterPaint.setTextSize(m[0]);
        tile.canvas.drawText(Character.toString(letter),
                tile.contentRect.left - 2 + (tile.contentRect.width() - m[2] - m[5]) / 2,
                tile.contentRect.top + (tile.contentRect.height() - m[3]) / 2 + m[1],
                letterPaint);
        return tile.bitmap;
    }

    public Bitmap drawImage(Context context, int width, int height, int resourceId) {
        TileSurface tile = createTile(width, height, normalTileColors);
        // The image is scaled to at most 90% of contentRect and then centered by halving the
        // leftover space.
        Bitmap image = BitmapUtils.decodeResourceScaled(context, resourceId,
                tile.contentRect.width() * 0.9f,
                tile.contentRect.height() * 0.9f);
        tile.canvas.drawBitmap(image,
                tile.contentRect.left + (tile.contentRect.width() - image.getWidth()) / 2f,
                tile.contentRect.top + (tile.contentRect.height() - image.getHeight()) / 2f,
                null);
        return tile.bitmap;
    }

    public Bitmap drawImageWithArrow(Context context, int width, int height, int resourceId, int arrowDirection) {
        TileSurface tile = createTile(width, height, highlightTileColors);
        Bitmap image = BitmapUtils.decodeResourceScaled(context, resourceId,
                tile.contentRect.width() * 0.9f,
                tile.contentRect.height() * 0.9f);
        tile.canvas.drawBitmap(image,
                tile.contentRect.left + (tile.contentRect.width() - image.getWidth()) / 2f,
                tile.contentRect.top + (tile.contentRect.height() - image.getHeight()) / 2f,
                null);
        drawArrow(context, tile, width, height, arrowDirection);
        return tile.bitmap;
    }

    public Bitmap drawIcon(Context context, int width, int height, String resourceName, int arrowDirection) {
        TileSurface tile = createTile(width, height, highlightTileColors);

        // The name is lowercased with Locale.ROOT so the file name does not depend on the device
        // locale.
        String filePath = context.getFilesDir().getAbsolutePath() + "/res/ico_"
                + resourceName.toLowerCase(Locale.ROOT) + ".png";
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap raw = BitmapFactory.decodeFile(filePath, opts);
        // A missing or undecodable file ends here with an AssertionError rather than returning a
        // tile without an image.
        if (raw == null) {
            throw new AssertionError("ico not found " + resourceName.toLowerCase(Locale.ROOT));
        }
        Bitmap image = BitmapUtils.scaleBitmap(raw,
                tile.contentRect.width() * 0.9f,
                tile.contentRect.height() * 0.9f);

        // The arrow is drawn first, so where the image overlaps it the image is on top.
        drawArrow(context, tile, width, height, arrowDirection);
        tile.canvas.drawBitmap(image,
                tile.contentRect.left + (tile.contentRect.width() - image.getWidth()) / 2f,
                tile.contentRect.top + (tile.contentRect.height() - image.getHeight()) / 2f,
                null);
        return tile.bitmap;
    }
}
