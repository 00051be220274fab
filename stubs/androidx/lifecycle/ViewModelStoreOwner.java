// Stand-in for androidx ViewModelStoreOwner (not served by any reachable registry): anything that keeps a ViewModelStore.
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
