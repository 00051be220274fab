package com.ixlefen;

import android.widget.ImageView;

/**
 * The loader of images that may be animated (banners, float layers, award icons): the app's image
 * loader under the forms these callers use.
 */
public class GifLoader {
    private static final GifLoader INSTANCE = new GifLoader();

    public static GifLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(String uri, ImageLoadListener listener) {
        ImageLoader.getInstance().loadImage(uri, listener);
    }

    public void loadImage(String uri, int radius, ImageLoadListener listener) {
        ImageLoader.getInstance().loadImage(uri, radius, listener);
    }

    public void loadImage(ImageView view, String uri, int placeholder) {
        ImageLoader.getInstance().loadImage(view, uri, placeholder);
    }

    public void displayImage(ImageView view, String uri, int placeholder, int radius) {
        ImageLoader.getInstance().display(view, uri, placeholder, radius);
    }

    public void displayImageWithPlaceholder(ImageView view, String uri, int placeholder) {
        ImageLoader.getInstance().displayImage(view, uri, placeholder);
    }

    public void displayRoundedImage(ImageView view, String uri, int placeholder, int radius) {
        ImageLoader.getInstance().displayRoundedImage(view, uri, placeholder, radius);
    }
}
