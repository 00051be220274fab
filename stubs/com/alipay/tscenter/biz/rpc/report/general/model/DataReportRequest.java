// Stand-in for the Alipay security data report request (a type only here).
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportRequest {
}
