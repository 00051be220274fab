package com.ixlefen;

import com.sollalix.zhuishushenqi.model.Account;

/** Posted once a user has logged in, with the new account. */
public class LoginEvent {
    private final Account account;

    public LoginEvent(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
