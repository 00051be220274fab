package com.ixlefen;

import android.graphics.RectF;

public interface CornerSizeProvider extends CornerSize {

    float getCornerSize(RectF bounds);
}
