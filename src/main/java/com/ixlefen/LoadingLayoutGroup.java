/*
 * Sends each label and drawable setter to every registered LoadingLayout, so several loading
 * layouts can be updated with one call. Layouts are kept in a HashSet, so adding the same one
 * twice has no effect and the update order across layouts is undefined. Null layouts are ignored
 * on add.
 */
package com.ixlefen;

import android.graphics.drawable.Drawable;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

import java.util.HashSet;

public class LoadingLayoutGroup implements LoadingLabels {

    public final HashSet<LoadingLayout> layouts = new HashSet<LoadingLayout>();

    public void addLayout(LoadingLayout layout) {
        if (layout != null) {
            layouts.add(layout);
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        // A setter called before any layout is added does nothing and is not replayed onto layouts
        // added later.
        for (LoadingLayout layout : layouts) {
            layout.setLastUpdatedLabel(label);
        }
    }

    @Override
    public void setLoadingDrawable(Drawable d) {
        for (LoadingLayout layout : layouts) {
            layout.setLoadingDrawable(d);
        }
    }

    @Override
    public void setPullLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setPullLabel(label);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setRefreshingLabel(label);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setReleaseLabel(label);
        }
    }

}
