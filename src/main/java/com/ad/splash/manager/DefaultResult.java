package com.ad.splash.manager;

/**
 * 默认结果
 */
public final class DefaultResult extends Result2 {

}
