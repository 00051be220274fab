package com.ixlefen;

import com.sollalix.zhuishushenqi.model.Account;

/**
 * The signed-in account changed: a login finished and its account is now the current one.
 */
public class LoginEvent {
    private final Account account;

    public LoginEvent(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
