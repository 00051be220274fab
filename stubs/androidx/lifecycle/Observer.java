// Stand-in for androidx Observer (lifecycle-livedata-core, not served by any reachable registry): receives LiveData values.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
