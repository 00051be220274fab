package com.ixlefen;

/** AppConstants under the name its callers use, with the few values they read under other names. */
public class AppConfig3 extends AppConstants {

    public static final String rootDir = baseDir;
    public static final String fontDir = fontsDir;
    /** The book list detail page; the list's id follows. */
    public static final String UGC_DETAIL_URL_PREFIX = bookListDetailUrl;
    public static final String VIP_ZONE_URL = vipUrl;
    public static final String CUSTOMER_SERVICE_URL = faqUrl;
}
