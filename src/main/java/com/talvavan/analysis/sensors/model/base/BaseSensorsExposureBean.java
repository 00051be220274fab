/*
 * Abstract base for exposure data beans. It leaves createParamBuilder to subclasses and only
 * carries a bookInfoSource string with its accessors.
 */
package com.talvavan.analysis.sensors.model.base;

import java.io.Serializable;

/**
 * BaseSensorsExposureBean. Sensors 曝光数据基类
 */

public abstract class BaseSensorsExposureBean implements ISensorsExposure, Serializable {
    private static final long serialVersionUID = -1946045451568679865L;
    public String bookInfoSource;

    public String getBookInfoSource() {
        return bookInfoSource;
    }

    public void setBookInfoSource(String bookInfoSource) {
        this.bookInfoSource = bookInfoSource;
    }
}
