// Stand-in for androidx LifecycleRegistry (lifecycle-runtime, not served by any reachable registry): moves its observers through the lifecycle events.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner mOwner;
    private final LinkedHashMap<LifecycleObserver, Entry> mObservers = new LinkedHashMap<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (mObservers.containsKey(observer)) {
            return;
        }
        Entry entry = new Entry(observer, mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        mObservers.put(observer, entry);
        entry.moveTo(mState);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public void setCurrentState(State state) {
        if (mState == state || (mState == State.DESTROYED)) {
            return;
        }
        mState = state;
        for (Map.Entry<LifecycleObserver, Entry> e : new ArrayList<>(mObservers.entrySet())) {
            if (mObservers.get(e.getKey()) == e.getValue()) {
                e.getValue().moveTo(mState);
            }
        }
        if (state == State.DESTROYED) {
            mObservers.clear();
        }
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    public int getObserverCount() {
        return mObservers.size();
    }

    private final class Entry {
        final LifecycleEventObserver mObserver;
        State mState;

        Entry(LifecycleObserver observer, State state) {
            mObserver = Lifecycling.lifecycleEventObserver(observer);
            mState = state;
        }

        void moveTo(State target) {
            while (mState.compareTo(target) < 0 && mState != State.DESTROYED) {
                Event event = Event.upFrom(mState);
                mState = event.getTargetState();
                mObserver.onStateChanged(mOwner, event);
            }
            while (mState.compareTo(target) > 0) {
                Event event = Event.downFrom(mState);
                if (event == null) {
                    break;
                }
                mState = event.getTargetState();
                mObserver.onStateChanged(mOwner, event);
            }
        }
    }
}
