/*
 * Handles WeChat SDK payment responses. onCreate and onNewIntent pass the incoming intent to an
 * IWXAPI built with the app id, and the SDK calls back onResp. onResp posts a PayEvent for the
 * weixinPay channel, shows a toast or makes a tracking call according to the error code, and then
 * finishes the activity.
 */
package com.sollalix.zhuishushenqi.adfree.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixlefen.BuyUtils;
import com.ixlefen.EventBus;
import com.ixlefen.PayEvent;
import com.ixlefen.ToastUtil;
import com.ixlefen.WeChatInstallChecker;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onNewIntent reuses this instance, so wxApi must exist before any later intent arrives.
        wxApi = WXAPIFactory.createWXAPI(this, WeChatInstallChecker.getAppId(this));
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the SDK parses it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Success and cancellation are separate flags, so every other code posts an event with
        // both flags false.
        PayEvent payEvent = new PayEvent(baseResp.errCode == BaseResp.ErrCode.ERR_OK);
        payEvent.setCancelled(baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL);
        payEvent.setPayChannel("weixinPay");
        EventBus.getStore().post(payEvent);

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //已支付
                ToastUtil.show(this, "支付成功！");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //已取消
                BuyUtils.Companion.track(2, 2);
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtil.show(this, "签名错误！");
                break;
            // Every code other than OK, user cancel and ERR_COMM is tracked as (1, 2), while
            // cancel uses (2, 2). Neither case shows a toast.
            default:
                BuyUtils.Companion.track(1, 2);
                break;
        }

        finish();
    }
}
