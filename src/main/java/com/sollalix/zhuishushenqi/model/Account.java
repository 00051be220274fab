package com.sollalix.zhuishushenqi.model;

/**
 * A signed-in account as the server returns it: the token of its requests and its user.
 */
public class Account {
    private boolean ok;
    private String code;
    private String token;
    private User user;
    private boolean bindMobile;
    private boolean register;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    /** True when this login made the account. */
    public boolean isRegister() {
        return register;
    }
}
