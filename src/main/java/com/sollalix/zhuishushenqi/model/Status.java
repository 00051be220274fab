/*
 * Holds a response with an ok flag and an int status, with constants 0 and 1 named STATUS_OFF and
 * STAUTS_ON; code and msg are declared but have no accessors here.
 */
package com.sollalix.zhuishushenqi.model;

public class Status {
    public static final int STATUS_OFF = 0;
    public static final int STAUTS_ON = 1;
    private String code;
    private String msg;
    private boolean ok;
    private int status;

    public int getStatus() {
        return this.status;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
