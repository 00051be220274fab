package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.Rect;

public class ShapeDrawable2 {

    public void draw(Canvas canvas) {
        
    }

    public int getIntrinsicWidth() {
        return 0;
    }

    public int getIntrinsicHeight() {
        return 0;
    }

    public void onBoundsChange(Rect bounds) {
        
    }
}
