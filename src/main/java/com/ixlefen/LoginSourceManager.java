package com.ixlefen;

import com.android.zhuishushenqi.module.login.LoginConstants;
import com.sollalix.zhuishushenqi.model.InsideLinkType;

/**
 * Where the current login came from and the page to open after it: the login screen sets both
 * from its intent, the success handling reads them and then clears them.
 */
public class LoginSourceManager {
    private static final LoginSourceManager INSTANCE = new LoginSourceManager();

    private LoginConstants.Source source;
    private InsideLinkType linkType;

    public static LoginSourceManager getInstance() {
        return INSTANCE;
    }

    public void setSource(LoginConstants.Source source) {
        this.source = source;
    }

    public LoginConstants.Source getLoginSource() {
        return source;
    }

    public void setPushSourceType(InsideLinkType linkType) {
        this.linkType = linkType;
    }

    public InsideLinkType getLinkType() {
        return linkType;
    }

    public static void clearPendingLink() {
        INSTANCE.source = null;
        INSTANCE.linkType = null;
    }
}
