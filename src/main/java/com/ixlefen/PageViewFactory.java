package com.ixlefen;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Builds, sizes and draws the views that the paged reader puts over a page (its ad areas). */
public class PageViewFactory {
    /**
     * The chapter-end ad view: the listener's layout (0 for none) inside a full-page frame, whose
     * first child is the ad's content.
     */
    public static ViewGroup inflateAdLayout(int layoutId, Context context) {
        FrameLayout frame = new FrameLayout(context);
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, frame, true);
        } else {
            frame.addView(new FrameLayout(context));
        }
        return frame;
    }

    /** Lays the view out at width x height, so that it can be drawn onto a page bitmap. */
    public static ViewGroup resize(ViewGroup view, int width, int height) {
        if (view != null) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
        return view;
    }

    public static void drawView(ViewGroup view, Canvas canvas) {
        if (view != null && canvas != null) {
            view.draw(canvas);
        }
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The container that the listener made for the page's top ad; the ad itself is bound by the listener. */
    public static ViewGroup buildTopAdView(ViewGroup container, Object adInfo, TextPage page) {
        return container;
    }

    public static ViewGroup buildBottomAdView(ViewGroup container, Object adInfo, TextPage page) {
        return container;
    }
}
