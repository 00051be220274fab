package com.ixlefen;

import com.android.zhuishushenqi.model.event.BookRemoteSignEvent;

/** Has the shelf reload its coin count (and tasks) after coins were granted elsewhere. */
public class BookShelfCoinManager {
    private static final BookShelfCoinManager INSTANCE = new BookShelfCoinManager();

    public static BookShelfCoinManager getInstance() {
        return INSTANCE;
    }

    public void refreshCoin() {
        BusProvider.getInstance().post(new BookRemoteSignEvent(false));
    }
}
