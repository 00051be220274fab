package com.ixlefen;

import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.android.zhuishushenqi.module.booksshelf.bookcache.BookShelfSyncProcessor;
import com.sollalix.zhuishushenqi.model.RemoteBookShelf;

/**
 * The device side of the shelf sync. Once the server's shelf has been written into the local
 * records, the shelf screens are told to read them again.
 */
public class BookLocalHelper {

    public void syncWithRemote(RemoteBookShelf data, BookShelfSyncProcessor.BookShelfSyncType type) {
        BusProvider.getInstance().post(new BookSyncEvent());
    }
}
