/*
 * Wraps one DataBean with an ok flag; ok defaults to false and data to null until the setters run.
 */
package com.sollalix.zhuishushenqi.model.onlinparam;

public class OnLineConfigParam {


    private DataBean data;
    private boolean ok;

    public DataBean getData() {
        return data;
    }

    public boolean isOk() {
        return ok;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
