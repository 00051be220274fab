package com.ixlefen;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A refresh header: the view shown above the content while it is pulled down. */
public interface RefreshHeader {
    View getView();

    /** How the header moves while pulled. */
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** The layout was attached with the header's refresh and extend heights. */
    void a(RefreshLayout layout, int refreshHeight, int extendHeight);

    /** The layout finished; returns how long the finish animation lasts, in ms. */
    int onFinish(RefreshLayout layout, boolean success);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    void onHorizontalDrag(float percent, int offset, int offsetMax);

    /** Whether the header supports horizontal drag. */
    boolean isSupportHorizontalDrag();

    /** The refresh started. */
    void i(RefreshLayout layout, int height, int extendHeight);

    /** The header moves while dragged or released. */
    void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);
}
