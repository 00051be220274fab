package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.peltario.txtreader.lib.animation.BaseAnimation;
import com.peltario.txtreader.lib.view.horizontal.BaseReaderView;

/**
 * Cover page turn: the page turned to lies still while the page on top slides over it, with a
 * shadow along the moving edge. Turning forward moves the current page off to the left; turning
 * back slides the previous page in from the left. The scroll that ends a turn is the slide's.
 */
public class CoverAnimation extends SlideAnimation {
    public final Paint shadowPaint = new Paint();

    public CoverAnimation(BaseReaderView reader) {
        super(reader);
    }

    @Override
    public void drawStatic(Canvas canvas) {
        int width = reader.getViewWidth();
        if (getDirection().equals(BaseAnimation.Direction.next)) {
            int dx = (int) Math.min(0f, touchPoint.x - downX);
            canvas.drawBitmap(reader.getNextBitmap(), 0f, 0f, null);
            canvas.drawBitmap(reader.getCurrentBitmap(), dx, 0f, null);
            drawShadow(canvas, dx + width);
        } else {
            int dx = (int) Math.max(0f, touchPoint.x - downX);
            canvas.drawBitmap(reader.getCurrentBitmap(), 0f, 0f, null);
            canvas.drawBitmap(reader.getNextBitmap(), dx - width, 0f, null);
            drawShadow(canvas, dx);
        }
    }

    /** A soft shadow to the right of the moving page's edge at x. */
    public void drawShadow(Canvas canvas, int x) {
        int size = Math.max(1, reader.getViewWidth() / 30);
        shadowPaint.setShader(new LinearGradient(x, 0, x + size, 0, 0x66000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawRect(x, 0, x + size, reader.getViewHeight(), shadowPaint);
    }
}
