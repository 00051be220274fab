// Stand-in for androidx FragmentTransaction (not served by any reachable registry): a set of fragment adds, removals and visibility changes run together.
package androidx.fragment.app;

import android.view.View;
import java.util.ArrayList;

public class FragmentTransaction {
    private static final int OP_ADD = 1;
    private static final int OP_REPLACE = 2;
    private static final int OP_REMOVE = 3;
    private static final int OP_HIDE = 4;
    private static final int OP_SHOW = 5;
    private static final int OP_DETACH = 6;
    private static final int OP_ATTACH = 7;
    private static final int OP_MAX_STATE = 8;

    private final FragmentManager mManager;
    private final ArrayList<Op> mOps = new ArrayList<>();
    boolean mAddToBackStack;
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    private static final class Op {
        final int mCmd;
        final Fragment mFragment;
        final ArrayList<Fragment> mReplaced = new ArrayList<>();
        int mMaxState;

        Op(int cmd, Fragment fragment) {
            mCmd = cmd;
            mFragment = fragment;
        }
    }

    private FragmentTransaction op(int cmd, Fragment f) {
        mOps.add(new Op(cmd, f));
        return this;
    }

    private FragmentTransaction add(int cmd, int containerId, Fragment f, String tag) {
        if (f.mFragmentManager != null && f.mFragmentManager != mManager) {
            throw new IllegalStateException("Cannot add Fragment attached to a different FragmentManager. Fragment " + f + " is already attached to a FragmentManager.");
        }
        if (tag != null) {
            if (f.mTag != null && !tag.equals(f.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + f + ": was " + f.mTag + " now " + tag);
            }
            f.mTag = tag;
        }
        if (containerId != 0) {
            f.mContainerId = containerId;
        }
        return op(cmd, f);
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(OP_ADD, 0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(OP_ADD, containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return add(OP_ADD, containerViewId, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return add(OP_REPLACE, containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return add(OP_REPLACE, containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(OP_REMOVE, fragment);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(OP_HIDE, fragment);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(OP_SHOW, fragment);
    }

    public FragmentTransaction detach(Fragment fragment) {
        return op(OP_DETACH, fragment);
    }

    public FragmentTransaction attach(Fragment fragment) {
        return op(OP_ATTACH, fragment);
    }

    FragmentTransaction setMaxState(Fragment fragment, int state) {
        op(OP_MAX_STATE, fragment);
        mOps.get(mOps.size() - 1).mMaxState = state;
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    public boolean isEmpty() {
        return mOps.isEmpty();
    }

    public int commit() {
        return commitAllowingStateLoss();
    }

    public int commitAllowingStateLoss() {
        checkNotCommitted();
        mManager.enqueue(this);
        return mAddToBackStack ? mManager.getBackStackEntryCount() : -1;
    }

    public void commitNow() {
        commitNowAllowingStateLoss();
    }

    public void commitNowAllowingStateLoss() {
        checkNotCommitted();
        mManager.execute(this);
    }

    private void checkNotCommitted() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
    }

    /** Applies the operations, or undoes them when popping the back stack. */
    void run(boolean undo) {
        ArrayList<Fragment> touched = new ArrayList<>();
        for (int i = 0; i < mOps.size(); i++) {
            Op op = mOps.get(undo ? mOps.size() - 1 - i : i);
            Fragment f = op.mFragment;
            touched.add(f);
            switch (op.mCmd) {
                case OP_REPLACE:
                    if (undo) {
                        mManager.removeFragment(f);
                        for (Fragment old : op.mReplaced) {
                            mManager.addFragment(old);
                            touched.add(old);
                        }
                        break;
                    }
                    op.mReplaced.clear();
                    for (Fragment old : mManager.getFragments()) {
                        if (old != f && old.mContainerId == f.mContainerId) {
                            mManager.removeFragment(old);
                            op.mReplaced.add(old);
                            touched.add(old);
                        }
                    }
                    mManager.addFragment(f);
                    break;
                case OP_ADD:
                case OP_REMOVE:
                    if ((op.mCmd == OP_ADD) != undo) {
                        mManager.addFragment(f);
                    } else {
                        mManager.removeFragment(f);
                    }
                    break;
                case OP_HIDE:
                case OP_SHOW:
                    boolean hide = (op.mCmd == OP_HIDE) != undo;
                    if (f.mHidden != hide) {
                        f.mHidden = hide;
                        if (f.mView != null) {
                            f.mView.setVisibility(hide ? View.GONE : View.VISIBLE);
                        }
                        f.onHiddenChanged(hide);
                    }
                    break;
                case OP_MAX_STATE:
                    f.mMaxState = op.mMaxState;
                    break;
                default:
                    if ((op.mCmd == OP_DETACH) != undo) {
                        f.mDetached = true;
                    } else {
                        mManager.addFragment(f);
                    }
                    break;
            }
        }
        if (mAddToBackStack) {
            for (Op op : mOps) {
                op.mFragment.mBackStackNesting += undo ? -1 : 1;
                for (Fragment old : op.mReplaced) {
                    old.mBackStackNesting += undo ? -1 : 1;
                }
            }
        }
        for (Fragment f : touched) {
            if (!f.mAdded || f.mDetached) {
                mManager.moveToState(f);
            }
        }
        for (Fragment f : touched) {
            mManager.moveToState(f);
        }
    }
}
