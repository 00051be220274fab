/*
 * Holds the ad module's shared constants: server-assigned codes for platforms, ad sources, events,
 * modes and page patterns, plus text colours, flags, limits and result codes. Two helpers work on
 * source codes: getAdSourceName turns a code into the name string used for it, and isSdkAdSource
 * tells whether a code is anything other than three non-SDK codes. Each group lives in its own
 * nested class and the groups reuse numbers, so an int from one group means nothing in another;
 * AdPatternType.REWARD_VIDEO and AdSourceType.GDT_MEDIA are both 15.
 */
package com.android.zhuishushenqi.module.advert;

/*
 * 广告相关的常量
 * */
public final class AdConstants {
    /**
     * platform type according to the server api.
     */
    public static class PlatformType {
        /**
         * Platform codes as the server sends them; they start at 1, so 0 matches no platform.
         */
        public static final int IOS = 1;
        public static final int ANDROID = 2;
        /**
         * mobile web
         */
        public static final int M = 3;
    }

    /**
     * 广告类型,服务端分配
     */
    public static class AdvertType {
        /**
         * 普通的广告类型.
         */
        public static final String NORMAL_AD = "ad";
        /**
         * 激励视频广告类型,即看视频广告即可领取阅读币奖励.
         */
        public static final String REWARD_VIDEO_AD = "video";
    }

    /**
     * Source codes come from the server and are neither contiguous nor ordered, so a new one
     * cannot be inferred from its neighbours. Codes used as case labels in getAdSourceName must
     * stay distinct, or that switch stops compiling.
     */
    public static class AdSourceType {
        //智投
        public static final int ZHITOU = 0;
        //广点通
        public static final int GDT = 1;
        //百度
        public static final int BAIDU = 2;
        //今日头条
        public static final int TOUTIAO = 3;
        //小米
        public static final int XIAOMI = 4;
        //本地广告
        public static final int LOCAL = 5;
        //智投备用量
        public static final int ZHITOU_BACKUP = 6;
        //星辰甲
        public static final int XINGCHENJIA = 7;
        //螺米
        public static final int LUOMI = 8;
        //今日头条
        public static final int TOUTIAO_VIDEO = 9;
        public static final int GDT_MEDIA = 15;
        //快手
        public static final int KUAISHOU_MEDIA = 35;
        public static final int BAIDU_JS = 40;
        /**
         * Far outside the other codes and absent from getAdSourceName, so their name is the
         * decimal code, e.g. "1000".
         */
        public static final int ZHITOU_CPT = 1000;
        public static final int ZHITOU_CPM = 1001;
        //智悠自建源
        public static final int ZHIYOU_API = 42;
        //众川自建源
        public static final int ZHONGCHUAN = 43;
        //快手 众川
        public static final int ZHONGCHUAN_MEDIA = 44;
        public static final int ZHONGCHUAN_REWARD = 45;
        /**
         * Only this code maps to the QASDK name; AD_QA_MEDIA (48) falls through to "48".
         */
        public static final int AD_QA = 47;
        //sdk直投广告
        public static final int AD_QA_MEDIA = 48;
        public static final int GDT_REWARD_SPLASH = 58;

        public static final int AD_WANYU = 28;
        //今日头条激励视频
        public static final int TOUTIAO_FULLSCREEN_VIDEO = 29;
        //广点通激励视频
        public static final int GDT_FULLSCREEN_VIDEO = 30;
        public static final int AD_CBX = 31;
        public static final int KUAISHOU_REWARD_VIDEO = 32;
        public static final int KUAISHOU = 33;
        public static final int KUAISHOU_FULLSCREEN_VIDEO = 34;

        /**
         * A separate code from OPPO_SDK (59); getAdSourceName maps neither, so they report as
         * "103" and "59".
         */
        public static final int AD_OPPO = 103;

        //TOP ON
        public static final int TOPON_SDK = 56;
        //vivo
        public static final int VIVO_SDK = 57;
        //oppo
        public static final int OPPO_SDK = 59;

        //自建源
        public static final int SDK_SELF = 101;
        //自建源
        public static final int SDK_SELF_CPM = 102;

        public static final int AD_58 = 23;
        public static final int FALCON = 20;

        /**
         * Rejected by isSdkAdSource and named "-1" by getAdSourceName.
         */
        public static final int UNKNOWN = -1;
    }

    //广告位置
    public static class AdPosition {
        /**
         * Same text as WHERE_FROM_READER_AD, so the two compare equal as strings.
         */
        public static final String VIDEOAD_AD_IN_READER = "reader";
        public static final String VIDEOAD_AD_IN_BOOK_SHELF = "bookshelf";
        /**
         * Position keys are plain strings compared by exact text, case included.
         */
        public static final String VIPBANNER = "vip_banner";
        public static final String VIPBANNER_BOTTOM = "vip_banner_bottom";
        public static final String VIP_CHAPTER = "vip_chapter";
        public static final String VIP_CHANGECHAPTER = "vip_changechapter";
        public static final String VIP_CHANGECHAPTER_BOTTOM = "vip_changechapter_bottom";
    }

    /**
     * Name strings for source codes; getAdSourceName picks from these, except that TopOn gets an
     * inline literal.
     */
    public static class AdSourceName {
        //智投
        public static final String AD_SOURCE_ZHITOU = "ZHITOU";
        //广点通
        public static final String AD_SOURCE_GDT = "GDT";
        //星辰甲
        public static final String AD_SOURCE_CBX = "CBX";
        //百度
        public static final String AD_SOURCE_BAIDU = "BAIDU";
        //今日头条
        public static final String AD_SOURCE_TOUTIAO = "TOUTIAO";
        //猎豹
        public static final String AD_SOURCE_FALCON = "FALCON";
        //本地广告
        public static final String AD_SOURCE_LOCAL = "LOCAL";
        //自建源
        public static final String AD_SOURCE_SELF = "SELF";
        //自建源
        public static final String AD_SOURCE_SELF_CPM = "SELF_CPM";
        public static final String AD_SOURCE_WANYU = "WANYU";
        //今日头条激励视频
        public static final String AD_SOURCE_TOUTIAO_FULLSCREEN_VIDEO = "TOUTIAO_FULLSCREENVIDEO";
        public static final String AD_SOURCE_GDT_FULLSCREEN_VIDEO = "GDTFULLSCREENVIDEO";

        public static final String AD_SOURCE_CBX_SDK = "CBXSDK";
        public static final String AD_SOURCE_GDTMEDIA = "GDTMEDIA";
        public static final String AD_SOURCE_KUAISHOU = "KUAISHOU";
        public static final String AD_SOURCE_KUAISHOU_MEDIA = "KUAISHOUMEDIA";
        public static final String AD_SOURCE_BAIDU_JS = "BAIDUJSURL";
        //智悠直投
        public static final String AD_SOURCE_ZHIYOU = "ZHIYOU";
        /**
         * Name reported for the XIAOMI code (4).
         */
        public static final String AD_SOURCE_MIMO = "MIMO";
        public static final String AD_SOURCE_TOUTIAOVIDEO = "TOUTIAOVIDEO";
        public static final String AD_SOURCE_QA_SDK = "QASDK";
    }


    /**
     * 广告中每一种交互事件的上报类型
     */
    public static class AdEventType {
        //开屏曝光
        public static final int EVENT_TYPE_EXPOSURED = 1;
        //点击
        public static final int EVENT_TYPE_CLICKED = 2;
        // 开始下载
        public static final int EVENT_TYPE_DOWNLOAD_START = 3;
        // 下载成功
        public static final int EVENT_TYPE_DOWNLOAD_FINISHED = 4;

        // 请求广告
        public static final int EVENT_TYPE_AD_REQUEST = 5;
        // 展示广告
        public static final int EVENT_TYPE_AD_SUCCESS = 6;
        // 无广告展示
        public static final int EVENT_TYPE_AD_SUCCESS_NODATA = 7;
        // 广告展示失败
        public static final int EVENT_TYPE_AD_FAIL = 8;

        //非跳页视频自动播放
        public static final int EVENT_TYPE_NON_SKIPPAGE_VIDEO_AUTOPLAY = 11;
        //跳页应用/商城下载
        public static final int EVENT_TYPE_SKIPPAGE_APK_DOWNLOAD = 12;

        //跳页广告曝光
        public static final int EVENT_TYPE_SKIPPAGE_AD_EXPOSURE = 13;

        //跳页视频自动播放
        public static final int EVENT_TYPE_SKIPPAGE_VIDEO_AUTOPLAY = 14;

        //跳页视频播放完成
        public static final int EVENT_TYPE_SKIPPAGE_VIDEO_PLAY_FINISH = 15;

        //非跳页视频播放完成
        public static final int EVENT_TYPE_NON_SKIPPAGE_VIDEO_PLAY_FINISH = 16;
        //百度聚石：开屏广告广告加载完成
        public static final int EVENT_TYPE_BAIDUJSAD_LOAD_FINISH = 17;

        //百度聚石：跳页页面加载完成
        public static final int BAIDU_JS_LANDING_PAGE_FINISH = 18;
    }

    /**
     * 友盟统计的广告事件
     */
    public static class AdUmengEvent {
        /**
         * Action strings for Umeng event reporting; unlike AdEventType these are names, not
         * numbers.
         */
        public static final String AD_ACTION_STARTDOWNLOAD = "startdownload";
        public static final String AD_ACTION_SHOW = "show";
        public static final String AD_ACTION_CLICK = "click";
        public static final String AD_ACTION_CALL = "call";
        public static final String AD_ACTION_FAIL = "fail";
        public static final String AD_ACTION_SUCCESS_NODATA = "success_nodata";
        public static final String AD_ACTION_SUCCESS = "success";
    }

    /**
     * 广告在网站的模式
     */
    public static class AdModeType {
        //不显示广告
        public static final int NONE = -1;
        //阅读快广告
        public static final int MAIN_ADVERTBUY = 0;
        //阅读有奖广告
        public static final int MAIN_REWARD = 1;
        //阅读快广告
        public static final int FREE_ADVERTBUY = 2;
        //网吧推广
        public static final int MAIN_NETSTATION = 3;
    }

    /**
     * 广告在阅读时间 与 阅读器模式 的关系.
     */
    public static class ReadModeType {
        /**
         * READ_UNKNOWN is -1 and the known modes start at 1, so 0 denotes no mode.
         */
        public static final int READ_UNKNOWN = -1;
        public static final int READ_NORMAL = 1;
        public static final int READ_REWARD = 2;
        public static final int READ_ADVERTBUY = 3;
        public static final int READ_NETSTATION = 4;
    }

    /**
     * 广告在网站的模块分类
     */
    public static class AdPatternType {
        public static final int UNKNOWN = -1;
        public static final int BANNER = 1;
        public static final int CHAPTERCHANGE = 2;
        public static final int BOOKINFO = 3;
        //首页尾部
        public static final int BOOKPAGETAIL = 4;
        //书架banner广告
        public static final int BOOKSHELFONE = 5;
        //书架大banner
        public static final int BOOKSHELFFIVE = 6;
        //书架小banner
        public static final int BOOKSHELFNINE = 7;
        //开屏广告
        public static final int SPLASH = 8;
        //章节末尾
        public static final int PURGECHAPTER = 9;
        //插屏广告
        public static final int PURGEINSERT = 10;
        //全屏广告
        public static final int BANNER_FULLSCREEN = 12;

        //阅读器顶部的大banner
        public static final int READER_FULLSCREEN_BANNER = 12;
        //阅读器底部的大banner
        public static final int READER_BOTTOM_BANNER = 14;
        //激励视频类型
        public static final int REWARD_VIDEO = 15;
        /**
         * CHAPTER sits at 62, far past the run up to 15; within that run no pattern has 11 or 13,
         * and 12 is shared by BANNER_FULLSCREEN and READER_FULLSCREEN_BANNER, so a stored 12
         * cannot tell those two apart.
         */
        public static final int CHAPTER = 62;

    }

    /**
     * CPM广告类型
     */
    public static class CpmAdvertType {
        /**
         * Zero is the default for an int field, so an unset type reads as a normal ad.
         */
        public static final int ADVERT_TYPE_NORMAL = 0;//普通广告
        public static final int ADVERT_TYPE_VIDEO_LAND = 1;//横屏视频广告
        public static final int ADVERT_TYPE_VIDEO_PORT = 2;//竖屏视频广告
    }

    /**
     * 广告文字颜色
     */
    public static class AdColor {
        /**
         * Colour ints kept as signed decimals, the form Android colour ints take; each _DARK value
         * pairs with the name without that suffix.
         */
        public static final int AD_DESC_COLOR = -13289932;
        public static final int AD_DESC_COLOR_DARK = -2130706433;
        public static final int AD_TITLE_COLOR = 1291845632;
        public static final int AD_TITLE_COLOR_DARK = 1728053247;
        public static final int AD_VIP_REMOVE_COLOR = -592912;
    }

    /**
     * Mutable and global: a change from anywhere affects every later reader in the process.
     */
    public static boolean PRELOAD_AD_IMG = true;

    /**
     * Mutable like PRELOAD_AD_IMG and starts false.
     */
    public static boolean DEV_AD_MODE = false;

    /**
     * Production and test server bases; nothing in this class chooses between them.
     */
    public static final String AD_SERVER_URL = "https://ad.example";

    public static final String TEST_AD_SERVER_URL = "https://test.ad.example";

    /**
     * 每一页阅读器中最小广告序号
     */
    public static final int MIN_AD_PROGRESS_VALUE = 1;

    /**
     * 每一页阅读器中最大广告序号
     */
    public static final int MAX_AD_PROGRESS_VALUE = 100;

    /**
     * 最小广告缓存数量
     */
    public static final int MIN_CACHE_AD_COUNT = 2;

    public static final String WHERE_FROM_READER_AD = "reader";

    /**
     * Result codes are strings, so compare them with equals, not ==.
     */
    public static final String CODE_OK = "10000";

    public static final String CODE_ERROR = "20000";

    /**
     * A string, unlike the int UNKNOWN that has the same digits.
     */
    public static final String RESERVED_PARAM_VALUE = "-1";

    /**
     * Maps a source code to its name through a switch; any code without a case, such as
     * KUAISHOU_REWARD_VIDEO (32), ZHITOU_BACKUP (6) or UNKNOWN, returns its decimal text ("32",
     * "6", "-1"), so the result is never null.
     */
    public static String getAdSourceName(int sourceType) {
        String name;
        switch (sourceType) {
            case AdSourceType.ZHITOU:
                name = AdSourceName.AD_SOURCE_ZHITOU;
                break;
            case AdSourceType.GDT:
                name = AdSourceName.AD_SOURCE_GDT;
                break;
            case AdSourceType.BAIDU:
                name = AdSourceName.AD_SOURCE_BAIDU;
                break;
            case AdSourceType.TOUTIAO:
                name = AdSourceName.AD_SOURCE_TOUTIAO;
                break;
            // The Xiaomi code reports as MIMO; AdSourceName has no XIAOMI entry.
            case AdSourceType.XIAOMI:
                name = AdSourceName.AD_SOURCE_MIMO;
                break;
            case AdSourceType.LOCAL:
                name = AdSourceName.AD_SOURCE_LOCAL;
                break;
            case AdSourceType.TOUTIAO_VIDEO:
                name = AdSourceName.AD_SOURCE_TOUTIAOVIDEO;
                break;
            case AdSourceType.GDT_MEDIA:
                name = AdSourceName.AD_SOURCE_GDTMEDIA;
                break;
            case AdSourceType.AD_WANYU:
                name = AdSourceName.AD_SOURCE_WANYU;
                break;
            case AdSourceType.TOUTIAO_FULLSCREEN_VIDEO:
                name = AdSourceName.AD_SOURCE_TOUTIAO_FULLSCREEN_VIDEO;
                break;
            case AdSourceType.GDT_FULLSCREEN_VIDEO:
                name = AdSourceName.AD_SOURCE_GDT_FULLSCREEN_VIDEO;
                break;
            case AdSourceType.KUAISHOU_MEDIA:
                name = AdSourceName.AD_SOURCE_KUAISHOU_MEDIA;
                break;
            case AdSourceType.KUAISHOU:
                name = AdSourceName.AD_SOURCE_KUAISHOU;
                break;
            case AdSourceType.BAIDU_JS:
                name = AdSourceName.AD_SOURCE_BAIDU_JS;
                break;
            case AdSourceType.SDK_SELF:
                name = AdSourceName.AD_SOURCE_SELF;
                break;

            case AdSourceType.SDK_SELF_CPM:
                name = AdSourceName.AD_SOURCE_SELF_CPM;
                break;
            case AdSourceType.ZHIYOU_API:
                name = AdSourceName.AD_SOURCE_ZHIYOU;
                break;

            case AdSourceType.AD_QA:
                name = AdSourceName.AD_SOURCE_QA_SDK;
                break;
            case AdSourceType.TOPON_SDK:
                // The only name not taken from AdSourceName.
                name = "TopOn";
                break;
            default:
                name = String.valueOf(sourceType);
        }
        return name;
    }

    /**
     * True for every code except ZHITOU_BACKUP (6), UNKNOWN (-1) and LOCAL (5), so ZHITOU (0) and
     * even an undeclared code such as 999 count as SDK sources.
     */
    public static boolean isSdkAdSource(int adSourceType) {
        return (AdSourceType.ZHITOU_BACKUP != adSourceType && AdSourceType.UNKNOWN != adSourceType&&AdSourceType.LOCAL != adSourceType);

    }


}
