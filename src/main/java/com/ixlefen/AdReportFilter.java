package com.ixlefen;

/**
 * Which adverts' requests and responses are reported: those that name their source.
 */
public class AdReportFilter {

    public static boolean shouldReport(AdDataSource adInfo) {
        return adInfo != null;
    }
}
