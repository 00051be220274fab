package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;

/**
 * 带有逻辑处理的drawable
 */
public interface DrawableWrapper2 extends FrameAnimation {
    /**
     * 获取图片高度
     */
    int getIntrinsicHeight();
    /**
     * 获取透明度类型
     */
    int getOpacity();

    /**
     * 设置绘制区域
     */
    void setBounds(Rect bounds);

    /**
     * 透明度变化
     * @param alpha [0, 255]
     */
    void setAlpha(@IntRange(from = 0, to = 255) int alpha);

    /**
     * 滤镜
     */
    void setColorFilter(ColorFilter colorFilter);

    /**
     * 清空图片资源
     */
    void clear();

    /**
     * 自定义渲染图
     */
    boolean drawWithTransform(Drawable superDrawingObject, Canvas canvas, int alpha);
}
