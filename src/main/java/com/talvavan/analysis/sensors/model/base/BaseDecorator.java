/*
 * Wraps an optional exposure bean so subclasses can add their own fields on top of its event
 * params. The wrapped bean can be replaced later through the setter.
 */
package com.talvavan.analysis.sensors.model.base;

import com.ixlefen.EventParams;

import java.io.Serializable;

/**
 * Sensors 曝光基础装饰者
 */

public class BaseDecorator implements ISensorsExposure, Serializable {
    private static final long serialVersionUID = 2936256035765063860L;
    public BaseSensorsExposureBean mSensorsExposure;

    public BaseDecorator(BaseSensorsExposureBean sensorsExposureBean) {
        this.mSensorsExposure = sensorsExposureBean;
    }

    @Override
    public EventParams createParamBuilder() {
        // With no bean wrapped this returns null, so subclasses must create params themselves, as
        // BookInfoDecorator does.
        if (mSensorsExposure == null) {
            return null;
        }
        return mSensorsExposure.createParamBuilder();
    }

    public BaseSensorsExposureBean getSensorsExposure() {
        return mSensorsExposure;
    }

    public void setSensorsExposure(BaseSensorsExposureBean sensorsExposure) {
        this.mSensorsExposure = sensorsExposure;
    }
}
