/*
 * Single-method callback invoked with the RefreshLayout that triggered a refresh.
 */
package com.ixlefen;

import androidx.annotation.NonNull;

public interface LoadMoreListener {
    /**
     * 触发刷新时回调
     *
     * @param refreshLayout 刷新布局
     */
    public abstract void onRefresh(@NonNull RefreshLayout refreshLayout);
}
