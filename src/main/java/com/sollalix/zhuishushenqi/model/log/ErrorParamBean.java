/*
 * Wraps a list of error records in one object, so the whole batch is sent as a single errorLogs
 * list.
 */
package com.sollalix.zhuishushenqi.model.log;

import java.util.List;

public class ErrorParamBean {
    /**
     * Holds the caller's list reference; it may be null if null was passed in.
     */
    private List<ErrorBean> errorLogs;
    public ErrorParamBean(List<ErrorBean> errorLogs) {
        this.errorLogs = errorLogs;
    }

    public List<ErrorBean> getErrorLogs() {
        return errorLogs;
    }

    public void setErrorLogs(List<ErrorBean> errorLogs) {
        this.errorLogs = errorLogs;
    }
}
