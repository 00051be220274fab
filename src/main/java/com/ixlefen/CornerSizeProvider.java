package com.ixlefen;

import android.graphics.RectF;

public interface CornerSizeProvider {

    float getCornerSize(RectF bounds);
}
