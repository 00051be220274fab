package com.ixlefen;

/**
 * No success callback is declared; only start and failure are reported.
 */
public interface LoadListener {
  /**
   * 开始加载
   */
  void onStart();

  /**
   * 加载失败
   * @param errorCode 错误码
   * @param errorMsg 错误信息
   */
  void onError(int errorCode, String errorMsg);
}
