package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * A signed-in account's local state, keyed by its token: the unimportant-notification count seen last.
 */
public class AccountInfo {

    public String token;
    public int prevUnimpNotif;

    public AccountInfo() {
    }

    public AccountInfo(String token, int prevUnimpNotif) {
        this.token = token;
        this.prevUnimpNotif = prevUnimpNotif;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getPrevUnimpNotif() {
        return this.prevUnimpNotif;
    }

    public void setPrevUnimpNotif(int prevUnimpNotif) {
        this.prevUnimpNotif = prevUnimpNotif;
    }

}
