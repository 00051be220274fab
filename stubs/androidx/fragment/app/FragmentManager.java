// Stand-in for androidx FragmentManager (not served by any reachable registry): runs transactions, puts fragment views in their containers and moves fragments with their host.
package androidx.fragment.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity mActivity;
    private final Fragment mParent;
    final ArrayList<Fragment> mActive = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mBackStack = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExec = this::executePendingTransactions;
    int mState = Fragment.INITIALIZING;
    boolean mDestroyed;
    boolean mStateSaved;
    private boolean mExecuting;

    FragmentManager(FragmentActivity activity) {
        mActivity = activity;
        mParent = null;
    }

    FragmentManager(Fragment parent) {
        mActivity = null;
        mParent = parent;
    }

    FragmentActivity activity() {
        return mParent != null ? mParent.mActivity : mActivity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void enqueue(FragmentTransaction t) {
        mPending.add(t);
        mHandler.removeCallbacks(mExec);
        mHandler.post(mExec);
    }

    public boolean executePendingTransactions() {
        if (mExecuting || mDestroyed) {
            return false;
        }
        boolean did = false;
        while (!mPending.isEmpty()) {
            did = true;
            execute(mPending.remove(0));
        }
        return did;
    }

    void execute(FragmentTransaction t) {
        mExecuting = true;
        try {
            t.run(false);
            if (t.mAddToBackStack) {
                mBackStack.add(t);
            }
        } finally {
            mExecuting = false;
        }
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mActive.size() - 1; tag != null && i >= 0; i--) {
            if (tag.equals(mActive.get(i).mTag)) {
                return mActive.get(i);
            }
        }
        return null;
    }

    public Fragment findFragmentById(int id) {
        for (int i = mActive.size() - 1; i >= 0; i--) {
            if (mActive.get(i).mContainerId == id && mActive.get(i).mAdded) {
                return mActive.get(i);
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        ArrayList<Fragment> added = new ArrayList<>();
        for (Fragment f : mActive) {
            if (f.mAdded && !f.mDetached) {
                added.add(f);
            }
        }
        return added;
    }

    public int getBackStackEntryCount() {
        return mBackStack.size();
    }

    public void popBackStack() {
        mHandler.post(this::popBackStackImmediate);
    }

    public boolean popBackStackImmediate() {
        executePendingTransactions();
        if (mBackStack.isEmpty()) {
            return false;
        }
        FragmentTransaction t = mBackStack.remove(mBackStack.size() - 1);
        mExecuting = true;
        try {
            t.run(true);
        } finally {
            mExecuting = false;
        }
        return true;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public boolean isStateSaved() {
        return mStateSaved;
    }

    void addFragment(Fragment f) {
        if (!mActive.contains(f)) {
            mActive.add(f);
        }
        f.mAdded = true;
        f.mRemoving = false;
        f.mDetached = false;
    }

    void removeFragment(Fragment f) {
        f.mAdded = false;
        f.mRemoving = true;
    }

    void dispatchState(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mActive)) {
            moveToState(f);
        }
        if (state == Fragment.INITIALIZING) {
            mDestroyed = mParent == null;
        }
    }

    void moveToState(Fragment f) {
        int target = !f.mAdded ? (f.mBackStackNesting > 0 ? Math.min(mState, Fragment.CREATED) : Fragment.INITIALIZING) : f.mDetached ? Math.min(mState, Fragment.CREATED) : Math.min(mState, f.mMaxState);
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mFragmentManager = this;
                    f.mActivity = activity();
                    f.mParentFragment = mParent;
                    f.onAttach((Context) f.mActivity);
                    f.onCreate(null);
                    f.mState = Fragment.CREATED;
                    f.dispatchLifecycle(Lifecycle.Event.ON_CREATE);
                    break;
                case Fragment.CREATED:
                    createView(f);
                    f.onActivityCreated(null);
                    f.mState = Fragment.ACTIVITY_CREATED;
                    f.performViewReady();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.onStart();
                    f.mState = Fragment.STARTED;
                    f.dispatchLifecycle(Lifecycle.Event.ON_START);
                    break;
                default:
                    f.onResume();
                    f.mState = Fragment.RESUMED;
                    f.dispatchLifecycle(Lifecycle.Event.ON_RESUME);
                    break;
            }
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchState(f.mState);
            }
        }
        while (f.mState > target) {
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchState(f.mState - 1);
            }
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.dispatchLifecycle(Lifecycle.Event.ON_PAUSE);
                    f.onPause();
                    f.mState = Fragment.STARTED;
                    break;
                case Fragment.STARTED:
                    f.dispatchLifecycle(Lifecycle.Event.ON_STOP);
                    f.onStop();
                    f.mState = Fragment.ACTIVITY_CREATED;
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.setViewLifecycle(false);
                    f.onDestroyView();
                    if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                    }
                    f.mView = null;
                    f.mContainer = null;
                    f.mLayoutInflater = null;
                    f.mState = Fragment.CREATED;
                    break;
                default:
                    f.dispatchLifecycle(Lifecycle.Event.ON_DESTROY);
                    f.onDestroy();
                    f.onDetach();
                    f.mState = Fragment.INITIALIZING;
                    f.mActivity = null;
                    f.mChildFragmentManager = null;
                    break;
            }
        }
        if (!f.mAdded && f.mState == Fragment.INITIALIZING) {
            mActive.remove(f);
            f.mFragmentManager = null;
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = null;
        if (f.mContainerId != 0) {
            View found = mParent != null
                    ? (mParent.mView != null ? mParent.mView.findViewById(f.mContainerId) : null)
                    : activity().findViewById(f.mContainerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId) + " for fragment " + f);
            }
            container = (ViewGroup) found;
        }
        f.mContainer = container;
        f.mLayoutInflater = f.onGetLayoutInflater(null);
        View view = f.onCreateView(f.mLayoutInflater, container, null);
        f.mView = view;
        if (view != null) {
            if (container != null && view.getParent() == null) {
                container.addView(view);
            }
            if (f.mHidden) {
                view.setVisibility(View.GONE);
            }
            f.setViewLifecycle(true);
            f.onViewCreated(view, null);
        }
    }
}
