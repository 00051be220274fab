package com.ixlefen;

public class AppConfig2 {
    /**
     * Built once, when the class is initialised, so the platform version read then stays fixed.
     */
    public static final String FAQ_URL = "https://h5.novelreader.example/public/faq/index.html?platform=android&node=3aee973f8b7b4a359bbaa9f5f8018c71&plversion=" + AccountManager.getPlatformVersion();
    /**
     * Plain static fields shared by the whole process; readers see whatever was last written.
     */
    public static String lastUrl;
    /** The feature flag cleared once a monthly membership has been opened. */
    public static final String MONTHLY_FLAG_KEY = "monthly_flag";
    public static boolean loading = false;
    public static int pageCount;
    public static int readerMode;
}
