package com.ixlefen;

/** Makes the device shelf reader; its record helper is injected afterwards. */
public final class BookShelfLoader_Factory {
    public static BookShelfLoader newInstance() {
        return new LocalBookShelfStore();
    }
}
