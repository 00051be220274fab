package com.peltario.epubreader.view.animation;

import android.content.Context;
import android.graphics.Canvas;

import com.peltario.epubreader.event.BLViewEnums.PageIndex;
import com.peltario.epubreader.event.BitmapManager;

/** The current page and the page turned to move together, side by side. */
public class ShiftAnimationProvider extends AnimationProvider {
    public ShiftAnimationProvider(BitmapManager bitmapManager, Context context) {
        super(bitmapManager, context);
    }

    @Override
    protected void drawInternal(Canvas canvas) {
        int shift = getShift();
        PageIndex other = shift < 0 ? PageIndex.next : PageIndex.previous;
        int size = direction.IsHorizontal ? width : height;
        int otherShift = shift < 0 ? shift + size : shift - size;
        if (direction.IsHorizontal) {
            canvas.drawBitmap(bitmapManager.getBitmap(PageIndex.current), shift, 0, paint);
            canvas.drawBitmap(bitmapManager.getBitmap(other), otherShift, 0, paint);
        } else {
            canvas.drawBitmap(bitmapManager.getBitmap(PageIndex.current), 0, shift, paint);
            canvas.drawBitmap(bitmapManager.getBitmap(other), 0, otherShift, paint);
        }
    }
}
