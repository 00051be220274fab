package com.ixlefen;

/** Makes a new AttentionPresenter on every call; nothing is cached. */
public final class AttentionPresenter_Factory {
    public static AttentionPresenter create() {
        return new AttentionPresenter();
    }
}
