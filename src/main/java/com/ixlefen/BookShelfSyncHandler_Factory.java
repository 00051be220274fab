package com.ixlefen;

/** Makes the signed-out shelf syncer; its helpers are injected afterwards. */
public final class BookShelfSyncHandler_Factory {
    public static BookShelfSyncHandler create() {
        return new BookShelfSyncHandler();
    }
}
