package com.ixlefen;

import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;

/**
 * 描述：视频广告素材监听器
 */
public interface VideoAdListener<T extends TanxAdRenderer> {

    /**
     * 播放广告资源加载成功，建议在此曝光播放器
     */
    void onVideoLoad(TanxAdRenderer videoAd);

    /**
     * 播放出错
     */
    void onVideoError(TanxPlayerError tanxPlayerError);

    /**
     * 播放完毕
     */
    void onVideoComplete();

    /**
     * 播放进度更新，单位 毫秒
     */
    void onProgressUpdate(long time, long allTime);

    /**
     * 错误
     */
    void onError(TanxError error);

    /**
     * 暂停
     */
    void onVideoAdPaused(TanxAdRenderer videoAd);

    /**
     * 开始/继续播放
     */
    void onVideoAdStartPlay(TanxAdRenderer videoAd);

}
