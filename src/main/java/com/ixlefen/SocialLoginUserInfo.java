package com.ixlefen;

import java.io.Serializable;

/** A third-party (e.g. WeChat) sign-in's answer: the user's id on the platform and its token. */
public class SocialLoginUserInfo implements Serializable {
    public String uid;
    public String token;

    public SocialLoginUserInfo() {
    }

    public SocialLoginUserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
