// Stand-in for androidx ViewModel (not served by any reachable registry): data kept for a screen until its store is cleared.
package androidx.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
