package com.peltario.epubreader.view.animation;

import android.content.Context;
import android.graphics.Canvas;

import com.peltario.epubreader.event.BLViewEnums.PageIndex;
import com.peltario.epubreader.event.BitmapManager;

/** The upper page slides off (forward) or on (backward) over the page beneath it. */
public class SlideAnimationProvider extends AnimationProvider {
    public SlideAnimationProvider(BitmapManager bitmapManager, Context context) {
        super(bitmapManager, context);
    }

    @Override
    protected void drawInternal(Canvas canvas) {
        int shift = getShift();
        int size = direction.IsHorizontal ? width : height;
        if (shift < 0) {
            // Forward: the next page lies beneath, the current one slides away.
            canvas.drawBitmap(bitmapManager.getBitmap(PageIndex.next), 0, 0, paint);
            drawAt(canvas, PageIndex.current, shift);
        } else {
            // Backward: the previous page slides in over the current one.
            canvas.drawBitmap(bitmapManager.getBitmap(PageIndex.current), 0, 0, paint);
            drawAt(canvas, PageIndex.previous, shift - size);
        }
    }

    private void drawAt(Canvas canvas, PageIndex index, int offset) {
        if (direction.IsHorizontal) {
            canvas.drawBitmap(bitmapManager.getBitmap(index), offset, 0, paint);
        } else {
            canvas.drawBitmap(bitmapManager.getBitmap(index), 0, offset, paint);
        }
    }
}
