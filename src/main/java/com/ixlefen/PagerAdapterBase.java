package com.ixlefen;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Abstract source of pages for a titled pager: subclasses supply the count, a title view for each
 * index and an indicator view. Observers registered on the shared DataSetObservable are told
 * whenever notifyDataChanged is called. Each page is one full width unless getPageWidth is
 * overridden.
 */
public abstract class PagerAdapterBase {
    public final DataSetObservable dataObservable = new DataSetObservable();

    public abstract PagerTitleView createPageView(Context context, int i);

    public abstract int getCount();

    public abstract IndicatorView createIndicator(Context context);

    public float getPageWidth(Context context, int position) {
        return 1.0f;
    }

    public final void notifyDataChanged() {
        this.dataObservable.notifyChanged();
    }

    public final void registerDataObserver(DataSetObserver observer) {
        this.dataObservable.registerObserver(observer);
    }

    public final void unregisterDataObserver(DataSetObserver observer) {
        this.dataObservable.unregisterObserver(observer);
    }
}
