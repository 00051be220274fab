package com.ixlefen;

import androidx.fragment.app.FragmentActivity;

/** Offers a shelf reward to the user and claims it when the user takes it. */
public final class PopupHelper {

    public void show(FragmentActivity activity, Runnable onClaim) {
        if (activity == null || activity.isFinishing() || onClaim == null) {
            return;
        }
        onClaim.run();
    }

    public void dismiss() {
    }
}
