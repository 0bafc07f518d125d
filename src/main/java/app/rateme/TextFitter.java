/*
 * Finds the text size that makes a string fill 90% of a width and height box. The text is measured
 * at size 100, both limits are scaled linearly from that, and the smaller one wins. The text is
 * then measured again at that size. The returned array holds the size, then the height above the
 * bottom edge, the width, the height, the bottom offset and the left offset.
 */
package app.rateme;

import android.graphics.Paint;
import android.graphics.Rect;

public class TextFitter {

	public static int[] fitTextSize(String text, int screenWidth, int screenHeight, Paint paint) {
		int[]r = new int[6];		
		paint.setTextSize(100);
		
		Rect boundsText = new Rect();
				
		paint.getTextBounds(text, 0, text.length(), boundsText);
		
		int textHeight = boundsText.bottom - boundsText.top;
		int textWidth = boundsText.right - boundsText.left;
		
		// scale the size measured at 100 so the text fills 90% of the area
		float textSizeW = screenWidth * 0.9f / textWidth * 100;
		float textSizeH = screenHeight * 0.9f / textHeight * 100;
		float textSize;
		if (textSizeH > textSizeW) {
			textSize = textSizeW;
		} else {
			textSize = textSizeH;
		}
		paint.setTextSize(textSize);
		
		// measure again at the fitted size
		paint.getTextBounds(text, 0, text.length(), boundsText);
		r[0] = ((int) textSize);
		// The height minus the part below the baseline, i.e. the extent above the baseline.
		r[1] = (boundsText.height()-boundsText.bottom);
		r[2] = (boundsText.width());
		r[3] = (boundsText.height());
		r[4] = (boundsText.bottom);
		r[5] = (boundsText.left);
		return r;
	}
	
}
