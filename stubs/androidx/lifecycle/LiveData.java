// Stand-in for androidx LiveData (not served by any reachable registry): holds a value and delivers it to observers whose owner is started.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final LinkedHashMap<Observer<? super T>, Wrapper> mObservers = new LinkedHashMap<>();
    private Object mData = NOT_SET;
    private int mVersion = -1;
    private volatile Object mPending = NOT_SET;
    private final Runnable mPostValue = () -> {
        Object value;
        synchronized (mObservers) {
            value = mPending;
            mPending = NOT_SET;
        }
        @SuppressWarnings("unchecked")
        T t = (T) value;
        setValue(t);
    };

    public LiveData() {
    }

    public LiveData(T value) {
        mData = value;
        mVersion = 0;
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || mObservers.containsKey(observer)) {
            return;
        }
        OwnedWrapper wrapper = new OwnedWrapper(owner, observer);
        mObservers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public void observeForever(Observer<? super T> observer) {
        if (mObservers.containsKey(observer)) {
            return;
        }
        Wrapper wrapper = new Wrapper(observer);
        mObservers.put(observer, wrapper);
        wrapper.activeStateChanged(true);
    }

    public void removeObserver(Observer<? super T> observer) {
        Wrapper wrapper = mObservers.remove(observer);
        if (wrapper != null) {
            wrapper.detach();
            wrapper.activeStateChanged(false);
        }
    }

    public void removeObservers(LifecycleOwner owner) {
        for (Wrapper w : new ArrayList<>(mObservers.values())) {
            if (w instanceof LiveData.OwnedWrapper && ((OwnedWrapper) w).mOwner == owner) {
                removeObserver(w.mObserver);
            }
        }
    }

    protected void postValue(T value) {
        boolean post;
        synchronized (mObservers) {
            post = mPending == NOT_SET;
            mPending = value;
        }
        if (post) {
            new Handler(Looper.getMainLooper()).post(mPostValue);
        }
    }

    protected void setValue(T value) {
        mVersion++;
        mData = value;
        for (Wrapper w : new ArrayList<>(mObservers.values())) {
            if (mObservers.get(w.mObserver) == w) {
                w.consider();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return mData != NOT_SET ? (T) mData : null;
    }

    public boolean hasObservers() {
        return !mObservers.isEmpty();
    }

    public boolean hasActiveObservers() {
        for (Wrapper w : mObservers.values()) {
            if (w.mActive) {
                return true;
            }
        }
        return false;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    private class Wrapper {
        final Observer<? super T> mObserver;
        boolean mActive;
        int mLastVersion = -1;

        Wrapper(Observer<? super T> observer) {
            mObserver = observer;
        }

        void activeStateChanged(boolean active) {
            if (active == mActive) {
                return;
            }
            boolean wasInactive = !hasActiveObservers();
            mActive = active;
            if (wasInactive && active) {
                onActive();
            }
            if (!hasActiveObservers() && !active) {
                onInactive();
            }
            if (active) {
                consider();
            }
        }

        @SuppressWarnings("unchecked")
        void consider() {
            if (mActive && mLastVersion < mVersion) {
                mLastVersion = mVersion;
                mObserver.onChanged((T) mData);
            }
        }

        void detach() {
        }
    }

    private class OwnedWrapper extends Wrapper implements LifecycleEventObserver {
        final LifecycleOwner mOwner;

        OwnedWrapper(LifecycleOwner owner, Observer<? super T> observer) {
            super(observer);
            mOwner = owner;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State state = mOwner.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                removeObserver(mObserver);
                return;
            }
            activeStateChanged(state.isAtLeast(Lifecycle.State.STARTED));
        }

        @Override
        void detach() {
            mOwner.getLifecycle().removeObserver(this);
        }
    }
}
