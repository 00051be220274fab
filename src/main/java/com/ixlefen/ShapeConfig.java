/*
 * Holds an image's scale mode, shape mode and corner radius, set by the constructor and read
 * through getters; the fields are public and can also be changed directly.
 */
package com.ixlefen;

import com.alimm.tanx.core.image.util.ScaleMode;
import com.alimm.tanx.core.image.util.ShapeMode;

/**
 * 图片形状配置：裁剪模式、形状和圆角
 */
public class ShapeConfig {
    /**
     * 裁剪模式
     */
    public ScaleMode scaleMode;

    /**
     * 形状
     */
    public ShapeMode shapeMode;

    /**
     * 圆角角度
     */
    public int cornerRadius;

    public ShapeConfig(ScaleMode scaleMode, ShapeMode shapeMode, int cornerRadius) {
        this.scaleMode = scaleMode;
        this.shapeMode = shapeMode;
        this.cornerRadius = cornerRadius;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public ShapeMode getShapeMode() {
        return shapeMode;
    }
}
