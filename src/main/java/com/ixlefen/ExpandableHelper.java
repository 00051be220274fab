/*
 * Keeps a view's expanded flag and an expanded-component id hint, and saves and restores both
 * through a Bundle. It also tells a parent CoordinatorLayout when the views that depend on this
 * one must be updated. onRestoreState sends that notice only for an expanded state.
 */
package com.ixlefen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableHelper {
    public boolean expanded = false;
    @IdRes
    public int expandedComponentIdHint = 0;
    @NonNull
    public final View view;

    public ExpandableHelper(ExpandableView view2) {
        // The ExpandableView must also be a View; otherwise this cast throws ClassCastException.
        this.view = (View) view2;
    }

    public final void notifyDependentViewsChanged() {
        ViewParent parent = this.view.getParent();
        // Only a direct CoordinatorLayout parent is told; any other parent, or none, is ignored.
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(this.view);
        }
    }

    @IdRes
    public int getExpandedComponentIdHint() {
        return this.expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void onRestoreState(@NonNull Bundle bundle) {
        // Missing keys fall back to collapsed and a hint of 0.
        this.expanded = bundle.getBoolean("expanded", false);
        this.expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        // Only a restored expanded state notifies dependents; a collapsed one does not.
        if (this.expanded) {
            notifyDependentViewsChanged();
        }
    }

    @NonNull
    public Bundle onSaveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
        return bundle;
    }

    public void setExpandedComponentIdHint(@IdRes int i) {
        this.expandedComponentIdHint = i;
    }
}
