package com.ixlefen;

/**
 * 实例创建工厂接口
 */
public interface PlayerFactory {

    /**
     * 创建实例
     *
     * @param imageInfo 图像信息
     * @param windowSizeMs 整型参数
     * @param playbackState 状态参数
     * @param listener 监听器
     * @return 创建的实例
     */
    CloseableImage create(
            ExifImageInfo imageInfo,
            int windowSizeMs,
            PlaybackState playbackState,
            PlayerListener listener);
}
