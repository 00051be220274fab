/*
 * Lists the push-book sources a popup can come from: reader, sex and normal.
 */
package com.android.zhuishushenqi.module.pushbook;

public class ZsPushBookConstant {

  public enum PushBookSource {
    /**
     * 阅读器
     */
    READER,
    /**
     * 性别
     */
    SEX,
    /**
     * 普通
     */
    NORMAL;
  }
}
