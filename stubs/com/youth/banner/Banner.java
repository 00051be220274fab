// Stand-in for youth Banner (not served by any reachable registry): a banner that keeps its style, loader, animation and timing settings and its page views.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    /** The page views. */
    private final List<View> R = new ArrayList<>();
    private int bannerStyle;
    private ImageLoaderInterface<?> imageLoader;
    private Object animation;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private int indicatorGravity;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the banner style. */
    public Banner s(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /** Sets the loader that makes and fills the page views. */
    public Banner x(ImageLoaderInterface<?> imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Sets the page animation. */
    public Banner r(Object animation) {
        this.animation = animation;
        return this;
    }

    /** Sets whether the pages play by themselves. */
    public Banner q(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Sets the time between pages in milliseconds. */
    public Banner v(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Sets the indicator's gravity. */
    public Banner y(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }
}
