package com.ixlefen;

/** Makes a new ReaderEndPage on every call; nothing is cached. */
public final class MoreRelatedPresenterFactory {
    public static ReaderEndPage newInstance() {
        return new ReaderEndPage();
    }
}
