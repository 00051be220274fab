package com.ixlefen;

import android.widget.ImageView;

/** ImageLoader under the name its callers use, with the display forms they call it by. */
public class GlideImageLoader extends ImageLoader {

    private static final GlideImageLoader INSTANCE = new GlideImageLoader();

    public static GlideImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(ImageView view, String uri) {
        displayImage(view, uri, 0);
    }

    public void displayImageWithPlaceholder(ImageView view, String uri, int placeholder) {
        displayImage(view, uri, placeholder);
    }

    public void displayCircle(ImageView view, String uri, int placeholder) {
        displayRoundImage(view, uri, placeholder);
    }

    public void displayWithCallback(ImageView view, String uri, ImageLoadListener listener) {
        display(view, uri, listener);
    }

    /** A drawable resource, cropped to fill the view. */
    public void displayResourceCenterCrop(ImageView view, int resId) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageResource(resId);
    }
}
