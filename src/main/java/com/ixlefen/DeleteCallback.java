package com.ixlefen;

/** Told when a deleted comment is gone. */
public interface DeleteCallback {
    void onDeleted();
}
