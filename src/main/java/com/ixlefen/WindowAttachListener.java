/*
 * Callback pair for a view being attached to or detached from its window, restricted by RestrictTo
 * to the same library group.
 */
package com.ixlefen;

import android.view.View;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface WindowAttachListener {

    void onViewAttachedToWindow(View view);
    void onViewDetachedFromWindow(View view);
}
