/*
 * Wraps exactly one content child declared in XML and stacks an empty view and a loading view over
 * it. Each overlay is inflated from a layout attribute that falls back to a shared default layout.
 * After inflation the content is shown and both overlays are hidden.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zhuishushenqi.R;

public class LoadingContainer extends FrameLayout {

    public final View emptyView;
    public View contentView;
    public final View loadingView;

    public LoadingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.LoadingContainer);
        int emptyResIdLayout = typedArray.getResourceId(R.styleable.LoadingContainer_emptyLayout, R.layout.loading_container_default_layout);
        int loadingResIdLayout = typedArray.getResourceId(R.styleable.LoadingContainer_loadingLayout, R.layout.loading_container_default_layout);
        typedArray.recycle();
        emptyView = LayoutInflater.from(context).inflate(emptyResIdLayout, this, false);
        loadingView = LayoutInflater.from(context).inflate(loadingResIdLayout, this, false);
    }

    /**
     * Relies on contentView, which is only set in onFinishInflate, so this must not run before
     * inflation finishes.
     */
    public void showContent(){
        emptyView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML are attached by now. The empty and loading views are appended
        // after the content so the frame draws them above it.
        if (getChildCount() != 1) {
            throw new RuntimeException("You must set one content child!");
        }
        contentView = getChildAt(0);
        addView(emptyView);
        addView(loadingView);
        showContent();
    }

}
