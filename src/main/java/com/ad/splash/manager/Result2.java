package com.ad.splash.manager;

/**
 * 结果数据
 */
public class Result2 {
}
