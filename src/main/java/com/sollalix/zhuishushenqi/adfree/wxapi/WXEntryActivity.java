/*
 * Republishes login results from its WeChat entry base class on the event bus as
 * WXLoginResultEvent, carrying either the raw login code or the user info, and ignores
 * cancellation. When AdStateHolder.guideShown is set at creation, it also shows a loading HUD and
 * closes itself after a delay.
 */
package com.sollalix.zhuishushenqi.adfree.wxapi;

import android.os.Bundle;

import com.android.zhuishushenqi.model.event.WXLoginResultEvent;
import com.sollalix.zhuishushenqi.plugin.social.wechat.WeChatEntryActivity;
import com.sollalix.zhuishushenqi.ui.dialog.SVProgressHUD;
import com.ixlefen.AdStateHolder;
import com.ixlefen.EventBus;
import com.ixlefen.SocialLoginUserInfo;
import com.ixlefen.MainThreadRunner;

public class WXEntryActivity extends WeChatEntryActivity {

    @Override
    public void postLoginCode(String code) {
        EventBus.getStore().post(new WXLoginResultEvent(code));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void postLoginResponse(SocialLoginUserInfo loginUserInfo) {
        EventBus.getStore().post(new WXLoginResultEvent(loginUserInfo));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdStateHolder.guideShown) {
            SVProgressHUD.show(this, "加载中...");
            // After 2.5 seconds the HUD is dismissed if still showing, noticeShown is set and the
            // activity finishes; with guideShown false, no timed close is scheduled here.
            MainThreadRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (SVProgressHUD.isShowing(WXEntryActivity.this)) {
                        SVProgressHUD.dismiss(WXEntryActivity.this);
                    }
                    AdStateHolder.noticeShown = true;
                    finish();
                }
            }, 2500L);
        }
    }
}
