package com.ixlefen;

/** Told when the user pulled a refresh layout far enough to refresh. */
public interface RefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
