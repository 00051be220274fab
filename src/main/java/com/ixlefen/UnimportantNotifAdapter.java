/*
 * Notification list adapter for the unimportant notification type, using AccountManager.getToken()
 * as the account key it supplies.
 */
package com.ixlefen;

import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.ui.NotifFragment;

public class UnimportantNotifAdapter extends NotifListAdapter {
    public UnimportantNotifAdapter(LayoutInflater inflater) {
        super(inflater, NotifFragment.Type.UNIMPORTANT);
    }

    @Override
    public String getAccountKey() {
        return AccountManager.getToken();
    }
}
