package com.ixlefen;

import android.widget.ImageView;

/** Told of a tap on a photo view's image, at x and y as fractions of the image's size. */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
