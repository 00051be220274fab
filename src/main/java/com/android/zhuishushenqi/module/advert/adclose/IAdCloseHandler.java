package com.android.zhuishushenqi.module.advert.adclose;

import android.app.Activity;

/**
 * 广告关闭按钮点击处理接口
 */
public interface IAdCloseHandler {
    /**
     * 处理广告关闭按钮点击
     */
    void handleAdClose(Activity activity);

    /**
     * 释放操作
     */
    void release();
}
