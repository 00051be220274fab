package com.ixlefen;

/**
 * Static app settings read by the login, help and earnings pages; the URLs and the SDK id are the
 * ones in AppConstants.
 */
public class AppConfig {
    public static final Long sdkIdLong = AppConstants.sdkIdLong;
    public static final String faqUrl = AppConstants.faqUrl;
    public static final String MY_EARNINGS_URL = AppConstants.myEarningsUrl;
    public static String servicePhone = "";
    public static String appName = "";
}
