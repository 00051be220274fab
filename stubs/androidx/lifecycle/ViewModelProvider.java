// Stand-in for androidx ViewModelProvider (not served by any reachable registry): makes or returns the owner's view model of a class.
package androidx.lifecycle;

public class ViewModelProvider {
    private final ViewModelStore mStore;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        mStore = owner.getViewModelStore();
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getName();
        ViewModel vm = mStore.mMap.get(key);
        if (modelClass.isInstance(vm)) {
            return modelClass.cast(vm);
        }
        T created;
        try {
            java.lang.reflect.Constructor<T> c = modelClass.getDeclaredConstructor();
            c.setAccessible(true);
            created = c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
        mStore.mMap.put(key, created);
        return created;
    }
}
