package com.ixlefen;

/** Makes the shelf syncer; its helpers are injected afterwards. */
public final class BookShelfV3Manager_Factory {
    public static BookShelfV3Manager create() {
        return new BookShelfV3Manager();
    }
}
