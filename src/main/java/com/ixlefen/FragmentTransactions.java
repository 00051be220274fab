/*
 * Static helpers that push reader-charge, shelf and VIP fragments onto an activity's back stack
 * and pop them off again. Each helper first returns if the activity is null, finishing or
 * destroyed. It then runs the fragment transaction inside a try that prints and swallows any
 * exception, so callers get no sign of failure. Fragments are added into the container view id
 * passed in and put on the back stack, which the pop helpers later unwind.
 */
package com.ixlefen;

import androidx.fragment.app.FragmentActivity;

public class FragmentTransactions {
    /**
     * Pops whatever entry is on top of the back stack; the fragment argument is only null-checked
     * and is not matched against that entry.
     */
    public static void popReaderChargeBackStack(FragmentActivity fragmentActivity, ReaderChargeFragment readerChargeFragment) {
        if (fragmentActivity == null || fragmentActivity.isFinishing() || fragmentActivity.isDestroyed() || readerChargeFragment == null) {
            return;
        }
        try {
            fragmentActivity.getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void popShelfBackStack(FragmentActivity fragmentActivity, BookShelfFragment shelfFragment) {
        if (fragmentActivity == null || fragmentActivity.isFinishing() || fragmentActivity.isDestroyed() || shelfFragment == null) {
            return;
        }
        try {
            fragmentActivity.getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void popVipMonthlyBackStack(FragmentActivity fragmentActivity, VipMonthlyFragment vipMonthlyFragment) {
        if (fragmentActivity == null || fragmentActivity.isFinishing() || fragmentActivity.isDestroyed() || vipMonthlyFragment == null) {
            return;
        }
        try {
            fragmentActivity.getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addReaderFragment(FragmentActivity fragmentActivity, int i, int i2, int i3, boolean z, int i4, String str) {
        if (fragmentActivity == null || fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
            return;
        }
        try {
            // commitAllowingStateLoss lets the commit go ahead after the activity has saved its
            // state, though the change may then be lost on restore.
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(i, ReaderChargeFragment.newInstance(i2, i3, z, i4, str)).addToBackStack(null).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like addReaderFragment but builds ReaderChargeFragment2 and passes the extra int to
     * its factory.
     */
    public static void addStyledReaderFragment(FragmentActivity fragmentActivity, int i, int i2, int i3, boolean z, int i4, String str, int i5) {
        if (fragmentActivity == null || fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
            return;
        }
        try {
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(i, ReaderChargeFragment2.newInstance(i2, i3, z, i4, str, i5)).addToBackStack(null).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addShelfFragment(FragmentActivity fragmentActivity, int i) {
        if (fragmentActivity == null || fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
            return;
        }
        try {
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(i, new BookShelfFragment()).addToBackStack(null).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addBuyFragment(FragmentActivity fragmentActivity, int i) {
        if (fragmentActivity == null || fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
            return;
        }
        try {
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(i, VipMonthlyFragment.newInstance()).addToBackStack(null).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event is tracked after the try, so it is recorded even when the transaction threw,
        // but not when the activity guard returned early.
        PayEventTracker.track("reader_buy");
    }
}
