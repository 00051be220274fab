/*
 * Draws a text-selection handle as a thin vertical bar around the cursor point, topped by a circle
 * at its upper end for the left handle and its lower end for the right.
 */
package com.peltario.epubreader.event;

import android.graphics.Canvas;

import com.sdk.ZLColor;

import net.nightwhistler.htmlspanner.ui.BLAndroidPaintContext;

public class BLSelectionCursor {
	public enum Which { Left, Right }

	public static void draw(
			Canvas canvas,
			int charHeight,
			BLAndroidPaintContext context,
			Which which,
			int cursorX,
			int cursorY,
			ZLColor color
			) {
		// With charHeight 240, delta is 2, so a left handle at cursorX 100 gets x0 97, a bar from
		// x 95 to 99 spanning cursorY±30, and radius 12. Heights under 120 give delta 0.
		final int delta = charHeight / 120;
		int x0 = (which == Which.Left) ? cursorX - delta - 1 : cursorX + delta + 1;
		int x1 = x0 - delta;
		int x2 = x0 + delta;
		int y0 = cursorY + charHeight / 8;
		int y1 = cursorY - charHeight / 8;
		int rad = 6 * delta;
		
		// Draw the vertical line
		context.fillRectangle(canvas, x1, y0, x2, y1);
		// Draw the circle
		if (which == Which.Left) {
			context.fillCircle(canvas, x0, y1, rad);
		} else {
			context.fillCircle(canvas, x0, y0, rad);
		}
	}
}
