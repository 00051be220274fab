/*
 * Runnable that sends one data report request through the reporter's RPC service and stores the
 * outcome in StaticDataReporter's static result, where callers read it with getResult.
 */
package com.ixlefen;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class DataReportTask implements Runnable {

    public final StaticDataReporter reporter;

    public final DataReportRequest request;

    public DataReportTask(StaticDataReporter staticDataReporter, DataReportRequest dataReportRequest) {
        this.reporter = staticDataReporter;
        this.request = dataReportRequest;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // Any throwable, including one from getRpcService, becomes a failed result whose
            // resultCode carries the error text, so each run replaces the shared result.
            StaticDataReporter.setResult(StaticDataReporter.getRpcService(this.reporter).reportData(this.request));
        } catch (Throwable th) {
            StaticDataReporter.setResult(new DataReportResult());
            StaticDataReporter.getResult().success = false;
            StaticDataReporter.getResult().resultCode = "static data rpc upload error, " + StringUtils2.throwableToString(th);
            new StringBuilder("rpc failed:").append(StringUtils2.throwableToString(th));
        }
    }
}
