// Stand-in for androidx ArrayMap (not served by any reachable registry): a plain map under this name.
package androidx.collection;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> {
    public ArrayMap() {
    }
}
