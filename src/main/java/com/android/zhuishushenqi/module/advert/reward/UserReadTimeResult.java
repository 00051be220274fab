/*
 * Read-only result holding a status code, a time count and an ok flag; the class declares no
 * setters.
 */
package com.android.zhuishushenqi.module.advert.reward;

public class UserReadTimeResult {

    private int code;
    private int time;
    private boolean ok;

    public int getCode() {
        return code;
    }


    public int getTime() {
        return time;
    }


    public boolean isOk() {
        return ok;
    }

}
