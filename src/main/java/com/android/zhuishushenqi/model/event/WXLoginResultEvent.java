package com.android.zhuishushenqi.model.event;

import com.ixlefen.SocialLoginUserInfo;

/** The answer of a WeChat login: the user's info, or the error message when there is none. */
public class WXLoginResultEvent {
    private SocialLoginUserInfo socialLoginUserInfo;
    private String errorMsg;

    public WXLoginResultEvent(SocialLoginUserInfo socialLoginUserInfo) {
        this.socialLoginUserInfo = socialLoginUserInfo;
    }

    public WXLoginResultEvent(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public SocialLoginUserInfo getSocialLoginUserInfo() {
        return socialLoginUserInfo;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
