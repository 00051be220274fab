// Stand-in for androidx SimpleArrayMap (not served by any reachable registry): an insertion-ordered map whose entries
// are also reached by index, as Glide's option and cache maps use them.
package androidx.collection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SimpleArrayMap<K, V> extends LinkedHashMap<K, V> {
    public SimpleArrayMap() {
    }

    private Map.Entry<K, V> entryAt(int index) {
        return new ArrayList<>(entrySet()).get(index);
    }

    public K keyAt(int index) {
        return entryAt(index).getKey();
    }

    public V valueAt(int index) {
        return entryAt(index).getValue();
    }

    public V setValueAt(int index, V value) {
        return entryAt(index).setValue(value);
    }

    public V removeAt(int index) {
        return remove(keyAt(index));
    }

    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        super.putAll(map);
    }
}
