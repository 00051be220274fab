package com.sollalix.zhuishushenqi.plugin.social.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixlefen.SocialLoginUserInfo;
import com.ixlefen.WeChatInstallChecker;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Where WeChat answers a sign-in: the subclass passes the login code or user on to the app, or
 * hears that the user cancelled.
 */
public abstract class WeChatEntryActivity extends Activity implements IWXAPIEventHandler
{
  public IWXAPI wxApi;

  public abstract void postLoginCode(String code);

  public abstract void onCancel();

  public abstract void postLoginResponse(SocialLoginUserInfo loginUserInfo);

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.wxApi = WXAPIFactory.createWXAPI(this, WeChatInstallChecker.getAppId(this));
    this.wxApi.handleIntent(getIntent(), this);
  }

  @Override
  public void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    setIntent(intent);
    this.wxApi.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req)
  {
  }

  /** Any answer but success is a cancelled sign-in. */
  @Override
  public void onResp(BaseResp resp)
  {
    if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
      onCancel();
    }
    finish();
  }
}
