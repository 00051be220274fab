package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface FrameRenderer {

    int getHeight();

    void updateBounds(Rect bounds);

    int getWidth();

    boolean renderFrame(int index, Bitmap bitmap);
}
