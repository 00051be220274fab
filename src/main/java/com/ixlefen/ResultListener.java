package com.ixlefen;

/**
 * Callback that receives a single result of type T (e.g. a ResultHolder).
 */
public interface ResultListener<T> {

  void onResult(T result);
}
