package com.ixlefen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Fragment changes that must not fail after the activity saved its state. */
public final class FragmentHelper {

    private FragmentHelper() {
    }

    public static void remove(FragmentActivity activity, Fragment fragment) {
        if (activity == null || fragment == null || activity.isFinishing()) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
