// Stand-in for androidx SparseArrayCompat (not served by any reachable registry): the platform SparseArray under this name.
package androidx.collection;

import android.util.SparseArray;

public class SparseArrayCompat<E> extends SparseArray<E> {
    public SparseArrayCompat() {
    }
}
