/*
 * Draws a row of indicator dots centered horizontally near the bottom of the view, using the
 * full-dot bitmap at selectedIndex and the empty one everywhere else; both setters redraw through
 * invalidate.
 */
package com.dalrotia.share.bekiz.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.common.AppUtils;

public class IndicationDotList extends View {
	/**
	 * Static, so every instance shares the size taken from the last one constructed.
	 */
	private static int dotWidth;
	private static int dotHeight;
	private int dotCount = 0;
	private int dotSpacing = 16;
	private Bitmap emptyDot;
	private Bitmap fullDot;
	private int selectedIndex = 0;

	public IndicationDotList(Context context, AttributeSet attrs) {
		super(context, attrs);
		emptyDot = AppUtils.toBitmap(getResources().getDrawable(
				R.drawable.empty_dot));
		fullDot = AppUtils.toBitmap(getResources().getDrawable(
				R.drawable.full_dot));
		dotWidth = emptyDot.getWidth();
		dotHeight = emptyDot.getHeight();
	}

	public final int getDotCount() {
		return dotCount;
	}

	public final void setDotCount(int dotCount) {
		this.dotCount = dotCount;
		invalidate();
	}

	public final void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		int startX;
		int startY;

		// Example: width 200, three 10 px dots and spacing 16 give (200 - 30 - 32) / 2 = 69, so
		// the dots start at 69, 95 and 121.
		startX = (getWidth() - dotCount * dotWidth - (dotCount - 1) * dotSpacing) / 2;
		// Puts each dot's vertical center 10 px above the bottom edge.
		startY = getHeight() - 10 - dotHeight / 2;

		Paint paint = new Paint();

		for (int i = 0; i < dotCount; i++) {
			// An index outside 0 to dotCount - 1 leaves every dot empty.
			if (i == selectedIndex) {
				canvas.drawBitmap(fullDot, startX + i * dotWidth + i
						* dotSpacing, startY, paint);
			} else {
				canvas.drawBitmap(emptyDot, startX + i * dotWidth + i
						* dotSpacing, startY, paint);
			}
		}
	}
}
