/*
 * Caches a row's child views in an array stored in the root view's tag. bindViews does the id
 * lookups once, restoreViews reuses them when that root is bound again, and getters index the
 * array in the order of the ids given to bindViews.
 */
package com.ixlefen;

import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    public View rootView;
    public View[] views;

    public View[] getViewsFromTag(View view) {
        return (View[]) view.getTag();
    }

    public <T> T getViewAs(int i, Class<T> cls) {
        // The cast is unchecked, so a wrong class shows up as a ClassCastException where the
        // result is used, not here.
        return (T) this.views[i];
    }

    public View bindViews(View view, int[] iArr) {
        View[] boundViews = new View[iArr.length];
        for (int i = 0; i < iArr.length; i++) {
            boundViews[i] = view.findViewById(iArr[i]);
        }
        view.setTag(boundViews);
        this.rootView = view;
        this.views = boundViews;
        return view;
    }

    public void restoreViews(View view) {
        this.rootView = view;
        this.views = getViewsFromTag(view);
    }

    public View setViewSelected(int i, boolean z) {
        return TextUtil.setSelected(getViewById(i), z);
    }

    public TextView setText(int i, CharSequence cs) {
        TextView textView = getTextView(i);
        textView.setText(cs);
        return textView;
    }

    public TextView getTextView(int i) {
        return (TextView) this.views[i];
    }

    public <V extends View> V getViewById(int i) {
        return (V) this.views[i];
    }
}
