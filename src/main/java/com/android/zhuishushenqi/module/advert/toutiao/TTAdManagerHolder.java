/*
 * Returns the TTAdManager that TTAdSdkHelper supplies for the given context and app id, with no
 * caching of its own.
 */
package com.android.zhuishushenqi.module.advert.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.ixlefen.TTAdSdkHelper;

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
public final class TTAdManagerHolder {
  public static TTAdManager getInstance(Context context, String appId) {
    return TTAdSdkHelper.getAdManager(context, appId);
  }
}
