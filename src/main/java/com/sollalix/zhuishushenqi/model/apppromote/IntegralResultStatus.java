/*
 * Response wrapper that adds an ok flag, a message and a DownLoadStatus to what TokenCode carries.
 * Its toString prints only these three fields and none of the inherited ones.
 */
package com.sollalix.zhuishushenqi.model.apppromote;

import com.sollalix.zhuishushenqi.model.TokenCode;

public class IntegralResultStatus extends TokenCode {
    private boolean ok;
    private String msg;

    private DownLoadStatus status;

    public String getMsg() {
        return msg;
    }

    public DownLoadStatus getStatus() {
        return status;
    }

    public boolean isOk() {
        return ok;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setStatus(DownLoadStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "IntegralResultStatus{" +
                "ok=" + ok +
                ", msg='" + msg + '\'' +
                ", status=" + status +
                '}';
    }
}
