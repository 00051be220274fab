package com.peltario.epubreader.view.animation;

import android.content.Context;
import android.graphics.Canvas;

import com.peltario.epubreader.event.BitmapManager;

/** Continuous vertical scrolling: the book view scrolls itself, so this draws nothing. */
public class VerticalScrollProvider extends AnimationProvider {
    public VerticalScrollProvider(BitmapManager bitmapManager, Context context) {
        super(bitmapManager, context);
    }

    @Override
    protected void drawInternal(Canvas canvas) {
    }
}
