/*
 * Carries only a book id and contributes no event parameters: `createParamBuilder` returns null,
 * so callers must handle a null builder.
 */
package com.talvavan.analysis.sensors.model;

import com.ixlefen.EventParams;
import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;

public class SingleCommonDataBean extends BaseSensorsExposureBean {

    private String bookId;

    public SingleCommonDataBean(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }

    public SingleCommonDataBean setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    @Override
    public EventParams createParamBuilder() {
        return null;
    }
}
