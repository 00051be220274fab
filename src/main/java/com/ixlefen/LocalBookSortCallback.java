/*
 * Orders local text-file entries in a SortedList by the sort type saved under
 * KEY_CONDITION_ORDER_TYPE, defaulting to 1.
 */
package com.ixlefen;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.android.zhuishushenqi.module.localbook.TxtFileWrapper;

public class LocalBookSortCallback extends SortedListAdapterCallback<TxtFileWrapper> {
    public int sortOrderType = ConfigManager.getInstance().getInt("KEY_CONDITION_ORDER_TYPE", 1);

    public LocalBookSortCallback(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    /**
     * The comparator is fetched from FileSorter on every compare, so a new sortOrderType applies
     * from the next comparison.
     */
    @Override
    public int compare(TxtFileWrapper t, TxtFileWrapper t2) {
        return FileSorter.getFileComparator(this.sortOrderType).compare(t, t2);
    }

    /**
     * Both equality checks use equals, so an entry counts as the same item only when it is also
     * unchanged.
     */
    @Override
    public boolean areContentsTheSame(TxtFileWrapper t, TxtFileWrapper t2) {
        return t.equals(t2);
    }

    @Override
    public boolean areItemsTheSame(TxtFileWrapper t, TxtFileWrapper t2) {
        return t.equals(t2);
    }

    public void setSortOrderType(int orderType) {
        this.sortOrderType = orderType;
    }
}
