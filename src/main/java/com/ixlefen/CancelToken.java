/*
 * Contract for asking whether some operation was cancelled and for requesting its cancellation.
 */
package com.ixlefen;

public interface CancelToken {

    // 判断是否被取消
    boolean isCancelled();

    // 触发取消
    boolean cancel();
}
