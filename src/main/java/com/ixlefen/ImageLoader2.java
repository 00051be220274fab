/*
 * Image loading contract for ImageView targets addressed by a string. It has overloads for
 * placeholders, error images, sizes, drawables, listeners and options, plus resource display,
 * plain loading with ImageOptions, and preloading. The preload methods take optional width and
 * height values as varargs.
 */
package com.ixlefen;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader2 {
    void displayImage(ImageView imageView, String str);

    void displayImageWithError(ImageView imageView, String str, int i);

    void displayImageWithPlaceholder(ImageView imageView, String str, int i);

    void displayImageWithSize(ImageView imageView, String str, int i, int i2);

    void displayImageWithDrawable(ImageView imageView, String str, Drawable drawable);

    void displayImageWithListener(ImageView imageView, String str, ImageLoadListener listener);

    void displayImageWithOptions(ImageView imageView, String str, int i, int i2, ImageSize options);

    void displayResource(int i, ImageView imageView);

    void loadImage(String str, ImageOptions imageOptions, ImageLoadListener listener);

    void preloadImage(String str, ImageLoadListener listener, int... preloadWidthHeight);

    void preloadImageWithSize(String str, int i, ImageLoadListener listener, int... preloadWidthHeight);
}
