/*
 * Notification list adapter fixed to the IMPORTANT type, whose account key is the current token
 * from AccountManager.
 */
package com.ixlefen;

import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.ui.NotifFragment;

public class ImportantNotifPage extends NotifListAdapter {

    public ImportantNotifPage(LayoutInflater inflater) {
        super(inflater, NotifFragment.Type.IMPORTANT);
    }

    @Override
    public String getAccountKey() {
        return AccountManager.getToken();
    }
}
