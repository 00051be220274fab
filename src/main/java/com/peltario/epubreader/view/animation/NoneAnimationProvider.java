package com.peltario.epubreader.view.animation;

import android.content.Context;
import android.graphics.Canvas;

import com.peltario.epubreader.event.BLViewEnums.PageIndex;
import com.peltario.epubreader.event.BitmapManager;

/** No animation: the page turned to is shown at once. */
public class NoneAnimationProvider extends AnimationProvider {
    public NoneAnimationProvider(BitmapManager bitmapManager, Context context) {
        super(bitmapManager, context);
    }

    @Override
    public void doStep() {
        if (mode.Auto) {
            mode = Mode.NoScrolling;
        }
    }

    @Override
    protected void drawInternal(Canvas canvas) {
        canvas.drawBitmap(bitmapManager.getBitmap(PageIndex.current), 0, 0, paint);
    }
}
