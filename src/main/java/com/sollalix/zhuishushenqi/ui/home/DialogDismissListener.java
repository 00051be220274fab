/*
 * Clears VipManager's update-popup flag when the update dialog closes. HomeActivity.b5 refuses to
 * show a dialog while that flag is set, so this lets the next one show.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.content.DialogInterface;

import com.ixlefen.VipManager;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final HomeActivity homeActivity;

    public DialogDismissListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        VipManager.getInstance().setAppUpdatePopShowing(false);
    }
}
