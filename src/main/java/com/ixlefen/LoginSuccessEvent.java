package com.ixlefen;

import com.android.zhuishushenqi.module.login.LoginConstants;
import com.sollalix.zhuishushenqi.model.Account;

/**
 * A login finished: the new account, and the place the login was started from.
 */
public class LoginSuccessEvent {
    private final Account account;
    private LoginConstants.Source source;

    public LoginSuccessEvent(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public LoginConstants.Source getSource() {
        return source;
    }

    public void setSource(LoginConstants.Source source) {
        this.source = source;
    }
}
