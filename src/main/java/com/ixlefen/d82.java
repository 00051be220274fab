package com.ixlefen;

/** Called when the user pulls a refresh layout past its header and lets go. */
public interface d82 {
    void onRefresh(t72 refreshLayout);
}
