// Stand-in for the WeChat open SDK factory: no WeChat client here, so nothing is sent and a result answers unpaid (cancelled).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {

    private static volatile int answerCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    /** Test hook: the result code handed to the entry activity (BaseResp.ErrCode.ERR_OK for paid). */
    public static void setAnswerCode(int errCode) {
        answerCode = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || handler == null) {
                    return false;
                }
                handler.onResp(new BaseResp(answerCode));
                return true;
            }
        };
    }
}
