package com.ixlefen;

import android.graphics.PointF;
import android.view.View;

/**
 * Uses the delegate checker when one is set, otherwise tests the view at the anchor point.
 */
public class ChildScrollChecker implements ViewChecker {
    public ViewChecker delegate;
    public PointF anchorPoint;
    public boolean strict = true;
    @Override
    public boolean isAccepted(View child) {
        return delegate != null ? delegate.isAccepted(child) : ScrollHelper.canScrollUpAtPoint(child, anchorPoint);
    }

    @Override
    public boolean isRejected(View child) {
        return delegate != null ? delegate.isRejected(child) : ScrollHelper.canScrollDownAtPoint(child, anchorPoint, strict);
    }
}
