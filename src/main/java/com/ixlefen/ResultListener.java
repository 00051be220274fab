package com.ixlefen;

/**
 * Callback that receives a single result of type T.
 */
public interface ResultListener<T> {

  void onResult(T result);
}
