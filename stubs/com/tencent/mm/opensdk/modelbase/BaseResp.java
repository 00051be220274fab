// Stand-in for the WeChat open SDK response: the result code the WeChat client answers with.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {

    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public BaseResp(int errCode) {
        this.errCode = errCode;
    }
}
