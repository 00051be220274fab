// Stand-in for androidx ArrayMap (not served by any reachable registry): a plain hash map under this name.
package androidx.collection;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
    public ArrayMap() {
    }
}
