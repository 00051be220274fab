/*
 * Generic callback carrying an action code, a message and typed data.
 */
package com.ixlefen;

/**
 * 结果回调。
 *
 * 可用来定义任意需求的回调。
 */
public interface NetRequestCallback<T> {
  void onResult(int actionCode, String msg,T data);
}
