package com.ixlefen;

import android.graphics.Canvas;

/** What an indicator view asks of its drawer. */
public interface IDrawer {
    void draw(Canvas canvas);

    IndicatorDrawer.Size measure(int width, int height);

    void onLayout(boolean changed, int left, int top, int right, int bottom);
}
