// Stand-in for androidx SortedList (not served by any reachable registry): a list kept in its callback's order that reports its changes.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

public class SortedList<T> {
    public static final int INVALID_POSITION = -1;

    private final ArrayList<T> mData = new ArrayList<>();
    private final Callback<T> mCallback;

    public SortedList(Class<T> klass, Callback<T> callback) {
        mCallback = callback;
    }

    public int size() {
        return mData.size();
    }

    public T get(int index) {
        return mData.get(index);
    }

    public int indexOf(T item) {
        for (int i = 0; i < mData.size(); i++) {
            if (mCallback.areItemsTheSame(mData.get(i), item)) {
                return i;
            }
        }
        return INVALID_POSITION;
    }

    public int add(T item) {
        int old = indexOf(item);
        if (old != INVALID_POSITION) {
            T was = mData.get(old);
            mData.set(old, item);
            if (!mCallback.areContentsTheSame(was, item)) {
                mCallback.onChanged(old, 1);
            }
            return old;
        }
        int i = 0;
        while (i < mData.size() && mCallback.compare(mData.get(i), item) <= 0) {
            i++;
        }
        mData.add(i, item);
        mCallback.onInserted(i, 1);
        return i;
    }

    public void addAll(Collection<T> items) {
        for (T item : items) {
            add(item);
        }
    }

    public boolean remove(T item) {
        int i = indexOf(item);
        if (i == INVALID_POSITION) {
            return false;
        }
        removeItemAt(i);
        return true;
    }

    public T removeItemAt(int index) {
        T item = mData.remove(index);
        mCallback.onRemoved(index, 1);
        return item;
    }

    public void clear() {
        int n = mData.size();
        if (n > 0) {
            mData.clear();
            mCallback.onRemoved(0, n);
        }
    }

    /** Changes are reported as they happen, so a batch needs no bookkeeping. */
    public void beginBatchedUpdates() {
    }

    public void endBatchedUpdates() {
    }

    /** Replaces the item at index and moves it to its place in the order. */
    public void updateItemAt(int index, T item) {
        T was = mData.get(index);
        mData.remove(index);
        int i = 0;
        while (i < mData.size() && mCallback.compare(mData.get(i), item) <= 0) {
            i++;
        }
        mData.add(i, item);
        if (i != index) {
            mCallback.onMoved(index, i);
        }
        if (!mCallback.areContentsTheSame(was, item)) {
            mCallback.onChanged(i, 1);
        }
    }

    /** Orders the items and receives the list's changes. */
    public abstract static class Callback<T2> implements Comparator<T2> {
        @Override
        public abstract int compare(T2 o1, T2 o2);

        public abstract void onChanged(int position, int count);

        public abstract void onInserted(int position, int count);

        public abstract void onRemoved(int position, int count);

        public abstract void onMoved(int fromPosition, int toPosition);

        public abstract boolean areContentsTheSame(T2 oldItem, T2 newItem);

        public abstract boolean areItemsTheSame(T2 item1, T2 item2);
    }
}
