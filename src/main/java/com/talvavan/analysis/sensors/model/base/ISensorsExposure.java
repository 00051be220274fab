package com.talvavan.analysis.sensors.model.base;

import com.ixlefen.EventParams;

/**
 * Sensors 曝光 接口
 */
public interface ISensorsExposure {

    /**
     * 创建数据
     */
    public EventParams createParamBuilder();
}
