// Stand-in for the Alipay security data report result: success flag and result code.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportResult {

    public boolean success;
    public String resultCode;
}
