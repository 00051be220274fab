/*
 * Lookup tables keyed by an integer login type, alongside a Source enum of named constants with no
 * fields. Each static method maps the type through its own switch to a string resource, a platform
 * key, a display name or a platform code. Types 0 to 5 are covered by all four tables, and -2 by
 * every table except getLoginDisplayName. Types a table does not list keep that method's starting
 * value, which is the QQ value in the first three methods and an empty string in
 * getLoginPlatformCode.
 */
package com.android.zhuishushenqi.module.login;

import com.zhuishushenqi.R;

public class LoginConstants {
    public enum Source {
        HOME,
        OTHER,
        READREWARD_GUIDE,
        READREWARD_SETTING,
        READREWARD_TITLEBAR,
        READREWARD_NEW_USER_GIFT,
        RED_PACKET_GUIDE_POPUP,

        READER_ERROR_PAGE_PAY,
        RED_PACKET_BOOKSHELF_TOP_LOGIN_GUIDE,
        RED_PACKET_BOOKSHELF_BOTTOM_LOGIN_GUIDE,
        RED_PACKET_BOOKCITY_BOTTOM_LOGIN_GUIDE,
        RED_PACKET_MINE_LOGIN_GUIDE,
        RED_PACKET_BOOK_INFO_LOGIN_GUIDE,
        RED_PACKET_READER_OPEN_LOGIN_GUIDE,
        RED_PACKET_READER_SECOND_CHAPTER_CHANGE_LOGIN_GUIDE,
        RED_PACKET_READER_NO_LOGIN_READ_DURATION_LOGIN_GUIDE,
        RED_PACKET_FLS_POPUP_LOGIN_GUIDE,
        AD_CLICK_REWARD_GUIDE,
        READER_SETTING_TURN_TABLE,

        SELF_REWARD_NEWS,
        FLS_VISITOR_LOGIN,
    }

    /**
     * Starts from the QQ resource, so -4 and -1, whose cases break without assigning, and any
     * unlisted type return login_text_qq; e.g. getLoginTextRes(7) gives R.string.login_text_qq.
     */
    public static int getLoginTextRes(int type) {
        int resid = R.string.login_text_qq;
        switch (type) {
            case -4:
                break;
            case -2://华为登录
                resid = R.string.login_text_huawei;
                break;
            case -1:
                break;
            case 0://qq登录
                resid = R.string.login_text_qq;
                break;
            case 1://微信登录
                resid = R.string.login_text_wechat;
                break;
            case 2://新浪登录
                resid = R.string.login_text_weibo;
                break;
            case 3://小米登录
                resid = R.string.text_xiaomi;
                break;
            case 4://手机登录
                resid = R.string.text_mobile;
                break;
            case 5://一键登录
                resid = R.string.text_onekey;
                break;
        }
        return resid;
    }

    /**
     * Same fallback pattern: -4, -1 and any unlisted type keep "QQ", while 4 and 5 map to the
     * distinct keys "Mobile" and "Onekey".
     */
    public static String getLoginPlatformKey(int type) {
        String plantfromKey = "QQ";
        switch (type) {
            case -4:
                break;
            case -2://华为登录
                plantfromKey = "Huawei";
                break;
            case -1:
                break;
            case 0://qq登录
                plantfromKey = "QQ";
                break;
            case 1://微信登录
                plantfromKey = "WeixinNew";
                break;
            case 2://新浪登录
                plantfromKey = "SinaWeibo";
                break;
            case 3:
                plantfromKey = "Xiaomi";
                break;
            case 4://手机登录
                plantfromKey = "Mobile";
                break;
            case 5://一键登录
                plantfromKey = "Onekey";
                break;
        }
        return plantfromKey;
    }

    /**
     * Has no -2 case, so that type falls back to "QQ" here even though the other tables give it
     * "Huawei".
     */
    public static String getLoginDisplayName(int type) {
        String name = "QQ";
        switch (type) {
            case 0://qq登录
                name = "QQ";
                break;
            case 1://微信登录
                name = "微信";
                break;
            case 2://新浪登录
                name = "微博";
                break;
            case 3:
                name = "小米";
                break;
            case 4://手机登录
                name = "手机验证码";
                break;
            case 5://一键登录
                name = "一键登录";
                break;
        }
        return name;
    }

    /**
     * Unknown types return an empty string rather than a QQ value, and 4, 5 and 6 all give
     * lowercase "mobile"; e.g. type 5 gives "mobile" here but "Onekey" from getLoginPlatformKey.
     */
    public static String getLoginPlatformCode(int type) {
        String code = "";
        switch (type) {
            case -2://华为登录
                code = "Huawei";
                break;
            case 0://qq登录
                code = "QQ";
                break;
            case 1://微信登录
                code = "WeixinNew";
                break;
            case 2://新浪登录
                code = "SinaWeibo";
                break;
            case 3://小米登录
                code = "Xiaomi";
                break;
            // No break on 4 and 5, so both fall through to the assignment under case 6.
            case 4://手机登录
            case 5://一键登录
            case 6:
                code = "mobile";
                break;
        }
        return code;
    }

}
