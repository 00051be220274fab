/*
 * Gathers fixed app-wide values in one class: storage directory paths, preference key names, a
 * timeout, and H5 page addresses built on AppConfigUtil.getH5Host(). The non-literal fields are
 * computed once, in declaration order, when the class first initializes. That step calls into
 * Environment, StoragePathUtil, AccountManager and AppConfigUtil. Reading a static final String
 * literal such as KEY_HOME_TAB_SWITCHED is inlined by the compiler and does not start that
 * initialization. Nearly all directory fields hold only a path beginning with '/' and no storage
 * root; microGameDir is the only one already joined to baseDir.
 */
package com.ixlefen;

import android.os.Environment;

import java.io.File;

/**
 * Most fields are public static and not final, so any code can reassign them at run time and every
 * later reader sees the new value. The final ones are fixed once class initialization ends.
 */
public class AppConstants {
    /** Set once the home tabs were switched, so the next start need not pick a tab. */
    public static final String KEY_HOME_TAB_SWITCHED = "key_home_tab_switched";


    /**
     * Read from Environment a single time at class initialization and not recomputed afterwards,
     * unless some code assigns the field.
     */
    public static String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Declared before microGameDir on purpose: a static field that is read before its own
     * declaration runs would still be null at that point.
     */
    public static String baseDir = StoragePathUtil.getBasePath();
    /**
     * From here through chapteysVideoAdBuyDir each path has a leading '/' and no trailing one, so
     * code joining a file name must add its own separator. chapterCryptoDir is also the parent of
     * the Epub, FreeKey, FreeVideoKey, Order and TxtOrderKey paths below. Deleting it recursively
     * therefore removes all of those as well.
     */
    public static String chapterDir = "/MineNoShenQiAdFree/Chapter";// 章节目录
    public static String chapterCryptoDir = "/MineNoShenQiAdFree/ChapteysCrypto";// 加密章节目录
    public static String monthChapterCryptoDir = "/MineNoShenQiAdFree/Month/ChapteysCrypto";// 包月加密章节目录
    public static String epubCryptoDir = "/MineNoShenQiAdFree/ChapteysCrypto/Epub";// 加密epub目录
    public static String monthEpubCryptoDir = "/MineNoShenQiAdFree/Month/ChapteysCrypto/Epub";// 包月加密epub目录
    public static String freeKeyDir = "/MineNoShenQiAdFree/ChapteysCrypto/FreeKey";// 免费秘钥目录
    public static String freeVideoKeyDir = "/MineNoShenQiAdFree/ChapteysCrypto/FreeVideoKey";// 免费视频秘钥目录
    public static String newUserOrderDir = "/MineNoShenQiAdFree/ChapteysCrypto/Order/NewUser";// 新手订单目录
    public static String monthTxtOrderKeyDir = "/MineNoShenQiAdFree/Month/ChapteysCrypto/TxtOrderKey";// 包月书籍秘钥目录
    public static String monthNewUserOrderDir = "/MineNoShenQiAdFree/Month/ChapteysCrypto/NewUserOrder";// 包月新手订单目录
    public static String txtOrderKeyDir = "/MineNoShenQiAdFree/ChapteysCrypto/TxtOrderKey";// 书籍秘钥目录
    public static String shareBookOrderDir = "/MineNoShenQiAdFree/ChapteysCrypto/Order/ShareBook";// 同享书籍订单目录
    public static String advertBuyTxtOrderDir = "/MineNoShenQiAdFree/ChapteysCrypto/TxtOrderKey/AdvertBuy";// 广告购买书籍的秘钥目录
    public static String videoAdBuyTxtOrderDir = "/MineNoShenQiAdFree/ChapteysCrypto/TxtOrderKey/VideoAdBuy";// 视频广告购买书籍的秘钥目录
    public static String videoAdBuyVideoOrderDir = "/MineNoShenQiAdFree/ChapteysCrypto/VideoOrderKey/VideoAdBuy";// 视频广告购买视频的秘钥目录

    /**
     * chapteysDir contains the Order and TxtOrderKey paths that follow. monthChapteysDir contains
     * the Month Epub, TxtOrderKey and NewUserOrder paths, plus chapteysAdshowStatusDir further
     * down. Clearing either tree recursively clears those paths too.
     */
    public static String chapteysDir = "/MineNoShenQiAdFree/Chapteys";// 明文章节目录
    public static String monthChapteysDir = "/MineNoShenQiAdFree/Month/Chapteys";// 包月明文章节目录
    public static String monthChapteysEpubDir = "/MineNoShenQiAdFree/Month/Chapteys/Epub";// 包月epub章节目录
    public static String chapteysNewUserOrderDir = "/MineNoShenQiAdFree/Chapteys/Order/NewUser";// 明文章节新手订单目录
    public static String monthChapteysTxtOrderKeyDir = "/MineNoShenQiAdFree/Month/Chapteys/TxtOrderKey";// 包月明文章节书籍秘钥目录
    public static String monthChapteysNewUserOrderDir = "/MineNoShenQiAdFree/Month/Chapteys/NewUserOrder";//包月明文章节新手订单目录
    public static String chapteysTxtOrderKeyDir = "/MineNoShenQiAdFree/Chapteys/TxtOrderKey";// 明文章节书籍秘钥目录
    public static String chapteysShareBookDir = "/MineNoShenQiAdFree/Chapteys/Order/ShareBook";// 明文章节同享书籍订单目录
    public static String chapteysAdvertBuyDir = "/MineNoShenQiAdFree/Chapteys/TxtOrderKey/AdvertBuy";// 明文章节广告购买目录
    public static String chapteysVideoAdBuyDir = "/MineNoShenQiAdFree/Chapteys/TxtOrderKey/VideoAdBuy";// 明文章节视频广告购买目录

    /**
     * These four end in '/', unlike the chapter paths above, so a file name can be appended to
     * them directly.
     */
    public static String fontsDir = "/MineNoShenQiAdFree/Fonts/";
    public static String imageDir = "/MineNoShenQiAdFree/image/";
    public static String cachesDir = "/MineNoShenQiAdFree/Caches/";
    public static String adCachesDir = "/MineNoShenQiAdFree/adCaches/";// 广告缓存目录
    /**
     * These two have no trailing '/', the same as the chapter paths.
     */
    public static String userReadDir = "/MineNoShenQiAdFree/userread";// 用户阅读记录目录
    public static String userActionDir = "/MineNoShenQiAdFree/UserAction";// 用户行为记录目录

    /**
     * Both status paths sit inside Month trees declared above: the first under
     * monthChapterCryptoDir, the second under monthChapteysDir.
     */
    public static String monthAdshowStatusDir = "/MineNoShenQiAdFree/Month/ChapteysCrypto/AdshowStatus";//包月广告显示状态目录
    public static String chapteysAdshowStatusDir = "/MineNoShenQiAdFree/Month/Chapteys/AdshowStatus";// 包月明文章节广告显示状态目录

    /**
     * From here through wifiDir every path ends in '/'.
     */
    public static String txtTocDir = "/MineNoShenQiAdFree/TxtToc/";
    public static String searchHistoryDir = "/MineNoShenQiAdFree/SearchHistory/";
    public static String bookHelpSearchHistoryDir = "/MineNoShenQiAdFree/BookHelpSearchHistory/";
    public static String hotSearchHistoryDir = "/MineNoShenQiAdFree/HotSearchHistory/";
    public static String categoryLevelDir = "/MineNoShenQiAdFree/CategoryLevel/";
    public static String wifiDir = "/MineNoShenQiAdFree/Wifi/";
    /**
     * Built from the value baseDir had at class initialization, so a later reassignment of baseDir
     * does not move this path.
     */
    public static String microGameDir = baseDir + "/MineNoShenQiAdFree/MicroGame/";
    public static final Long sdkIdLong = 2882303761517537982L;


    /**
     * DIRECTORY_DCIM joined with the platform separator, which gives a relative path like
     * DCIM/Camera/ with no leading '/'.
     */
    public static final String cameraDir = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;// 相机的目录

    /**
     * 300000 ms is 300 seconds, or five minutes. The field is mutable, so a reassignment applies
     * to every later read.
     */
    public static int timeoutMillis = 300000;

    /**
     * Holds a key name, not a time value.
     */
    public static String onlineParamTimeStampKey = "onlineParamTimeStamp";

    /**
     * Filled once by AccountManager.getDefaultVersionInfo() during class initialization.
     */
    public static String defaultVersionInfo = AccountManager.getDefaultVersionInfo();
    /**
     * The URL constants below copy this value at class initialization, while it is still "". A
     * later assignment reaches only code that reads clientId itself.
     */
    public static String clientId = "";

    /**
     * Needs one String.format argument for the t=%s slot, and the trailing id= takes a value
     * appended after formatting.
     */
    public static final String bookListDetailUrl = AppConfigUtil.getH5Host() + "/advertising/bookListDetail2.html?t=%s&platform=android&version=15&id=";

    public static final String spreadUrl = AppConfigUtil.getH5Host() + "/public/spread2-zssqfree/index.html?t=%s&platform=android&version=4";

    /**
     * Like every template here that contains t=%s, this is not a complete URL until String.format
     * fills that slot.
     */
    public static final String redPackageUrl = AppConfigUtil.getH5Host() + "/tasks/redPackage.html?abt=2&t=%s&platform=android&version=7&clientId=" + clientId;
    /**
     * Same page and abt=2 as redPackageUrl but with no other query, so any further parameter is
     * joined with '&'.
     */
    public static final String redPackageBaseUrl = AppConfigUtil.getH5Host() + "/tasks/redPackage.html?abt=2";
    public static final String moneyCenterDrawUrl = AppConfigUtil.getH5Host() + "/public/activities/moneyCenterDraw2023/index.html";
    public static final String rewardHomeUrl = AppConfigUtil.getH5Host() + "/public/reward/home.html?t=%s&platform=android&version=15&token=";

    /**
     * Differs from rewardHomeUrl only by from=appDialog. Both need the %s filled, and both end in
     * token= for a value to be appended.
     */
    public static final String rewardHomeFromDialogUrl = AppConfigUtil.getH5Host() + "/public/reward/home.html?t=%s&platform=android&version=15&from=appDialog&token=";

    public static final String readTaskUrl = AppConfigUtil.getH5Host() + "/public/redPackage2021/readTask.html";

    public static final String redPackageExtractUrl = AppConfigUtil.getH5Host() + "/public/redPackage2021/extract.html";

    public static final String redPackage2024ExtractUrl = AppConfigUtil.getH5Host() + "/public/redPackage2024/extract.html";

    public static final String redPackageV4Url = AppConfigUtil.getH5Host() + "/tasks/redPackageV4.html";

    public static final String myEarningsUrl = AppConfigUtil.getH5Host() + "/public/redPackage2024/my-earnings.html";
    public static final String extractSuccessUrl = AppConfigUtil.getH5Host() + "/public/redPackage2021/extract-state-success.html";
    public static final String extractFailUrl = AppConfigUtil.getH5Host() + "/public/redPackage2021/extract-state-fail.html";
    public static final String extractSuccessRecommendUrl = AppConfigUtil.getH5Host() + "/public/redPackage2021/extract-state-success-recommend.html";
    public static final String extractSpreadRecommendUrl = AppConfigUtil.getH5Host() + "/public/redPackage2021/extract-state-spread-recommend.html";

    public static final String ttDuobaoUrl = AppConfigUtil.getH5Host() + "/public/activities/ttduobao/index.html";

    /**
     * Ends in raffleId= with no value, so the id is appended as the last query parameter.
     */
    public static final String moneyCenterRaffleUrl = AppConfigUtil.getH5Host() + "/public/activities/moneyCenterDraw/index.html?raffleId=";

    public static final String goldStoreUrl = AppConfigUtil.getH5Host() + "/public/goldStore/index.html";

    public static final String adForVoucherUrl = AppConfigUtil.getH5Host() + "/public/adForVoucher/redPacket.html";

    public static final String spreadMyEarningsUrl = AppConfigUtil.getH5Host() + "/public/spread/my-earnings.html?t=%s&platform=android&version=15";

    public static final String exclusiveListUrl = AppConfigUtil.getH5Host() + "/v2/exclusiveList.html?platform=android&version=15&clientId=" + clientId;

    public static final String exploreUrl = AppConfigUtil.getH5Host() + "/explore?t=%s&platform=android&version=15&clientId=" + clientId;
    public static final String cartoonUrl = AppConfigUtil.getH5Host() + "/v2/cartoon.html?id=5a04005af958913a73b2ecdc&t=%s&platform=android&version=15&clientId=" + clientId;
    public static final String bookShortageRankUrl = AppConfigUtil.getH5Host() + "/v2/bookShortageRank.html";
    public static final String categoryUrl = AppConfigUtil.getH5Host() + "/v2/category.html?t=%s&platform=android&version=15&clientId=" + clientId;
    public static final String categoryB1Url = AppConfigUtil.getH5Host() + "/v2/category.html?posCode=B1&t=%s&platform=android&version=15&clientId=" + clientId;
    public static final String rankingUrl = AppConfigUtil.getH5Host() + "/v2/ranking.html?t=%s&platform=android&version=15&clientId=" + clientId;
    public static final String ranking2C1Url = AppConfigUtil.getH5Host() + "/advertising/ranking2.html?posCode=C1&from=0";
    public static final String ranking2Url = AppConfigUtil.getH5Host() + "/advertising/ranking2.html?t=%s&platform=android&version=15&clientId=" + clientId;
    public static final String booklistUrl = AppConfigUtil.getH5Host() + "/v2/booklist2.html?t=%s&platform=android&version=15&clientId=" + clientId;
    /**
     * vip3Url, vipUrl and freeUrl contain no %s and can be used without String.format, unlike most
     * of their neighbours.
     */
    public static final String vip3Url = AppConfigUtil.getH5Host() + "/v2/vip3.html?posCode=B1&platform=android&version=15&isAdPackage=true&clientId=" + clientId;
    public static final String vipUrl = AppConfigUtil.getH5Host() + "/v2/vip.html?id=5a03fff0f958913a73b2ecd8&platform=android&version=15&isAdPackage=true&clientId=" + clientId;
    public static final String freeUrl = AppConfigUtil.getH5Host() + "/v2/free.html?posCode=B1&platform=android&version=15&clientId=" + clientId;
    /**
     * The four description addresses differ only in the name value, c1 to c4.
     */
    public static final String vipDescriptionC1Url = AppConfigUtil.getH5Host() + "/v2/vipDescription2.html?name=c1";
    public static final String vipDescriptionC2Url = AppConfigUtil.getH5Host() + "/v2/vipDescription2.html?name=c2";
    public static final String vipDescriptionC3Url = AppConfigUtil.getH5Host() + "/v2/vipDescription2.html?name=c3";
    public static final String vipDescriptionC4Url = AppConfigUtil.getH5Host() + "/v2/vipDescription2.html?name=c4";
    public static final String exploreIdUrl = AppConfigUtil.getH5Host() + "/v2/explore.html?id=5a040000f958913a73b2ecd9&platform=android&clientId=" + clientId;
    public static final String libraryUrl = AppConfigUtil.getH5Host() + "/v2/library.html?platform=android&clientId=" + clientId;
    /**
     * Ends in type=, so the type value is appended.
     */
    public static final String vipDescriptionFreeUrl = AppConfigUtil.getH5Host() + "/public/vipDescription/free.html?channel=androidMain&hideType=voiceTurn&type=";
    /**
     * The host is written out here instead of coming from AppConfigUtil.getH5Host(). plversion is
     * fixed by AccountManager.getPlVersion() at class initialization.
     */
    public static final String faqUrl = "https://h5.app.example/public/faq/index.html?platform=android&node=3aee973f8b7b4a359bbaa9f5f8018c71&plversion=" + AccountManager.getPlVersion();
    public static final String welfareUrl = AppConfigUtil.getH5Host() + "/v2/welfare2.html?t=%s&platform=android&clientId=" + clientId;
    /**
     * This line and the next both end in a parameter still waiting for its value: rankingId= and
     * target=.
     */
    public static final String ranking2RankingIdUrl = AppConfigUtil.getH5Host() + "/advertising/ranking2.html?rankingId=";
    public static final String bookGradeDescriptionUrl = AppConfigUtil.getH5Host() + "/public/bookGradeDescription/index.html?target=";
    public static final String newUserBootUrl = AppConfigUtil.getH5Host() + "/public/new-user-boot/indexNoSkip.html";

    /**
     * Has five %s slots, which String.format fills in order for app_name, app_version,
     * app_developer, app_agreement_link and permissions_link.
     */
    public static final String adStaticPageUrl = AppConfigUtil.getH5Host() + "/public/ad-static-page/index.html?app_name=%s&app_version=%s&app_developer=%s&app_agreement_link=%s&permissions_link=%s";

    public static final String findBookUrl = AppConfigUtil.getH5Host() + "/tasks/findBook.html";
    public static final String sceneBookRecommendUrl = AppConfigUtil.getH5Host() + "/v2/sceneBookRecommend.html";

    /**
     * Both paths carry a leading and a trailing '/'.
     */
    public static String shareDir = "/share/";
    public static String dakangDir = "/dakang/";

    public static String firstClickFollowFriendKey = "is_first_click_follow_friend";
    /**
     * Ends in an underscore, so the full key is this text followed by an appended part.
     */
    public static String phoneIdAtUserKeyPrefix = "phone_id_at_user_";
    public static String bookHelpStarGuideShownKey = "is_shown_book_help_star_guide";

    /**
     * Same text as spreadUrl, including its t=%s slot.
     */
    public static final String spreadFreeUrl = AppConfigUtil.getH5Host() + "/public/spread2-zssqfree/index.html?t=%s&platform=android&version=4";
}
