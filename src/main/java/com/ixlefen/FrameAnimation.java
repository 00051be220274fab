package com.ixlefen;

/**
 * 帧动画信息接口
 */
public interface FrameAnimation {

    /**
     * 获取动画总帧数
     *
     * @return 动画包含的帧数
     */
    int getFrameCount();

    /**
     * 获取动画循环次数
     *
     * @return 循环次数
     */
    int getLoopCount();

    /**
     * 获取指定帧的延迟时间
     *
     * @param frameIndex 帧索引
     * @return 该帧的显示时长
     */
    int getFrameDelay(int frameIndex);
}
