/*
 * Runs Weibo sign-in as its own activity: launch opens it, onCreate sets up the SDK and starts
 * authorization, onActivityResult passes the returned result back to authHandler, and onDestroy
 * releases that handler. The authHandler field is shared by these callbacks. It is null until
 * onCreate assigns it and again after onDestroy, so each callback checks it before use.
 */
package com.sollalix.zhuishushenqi.plugin.social.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ixlefen.AuthRequestFactory;
import com.ixlefen.WeiboAuthHandler;
import com.ixlefen.WeiboAuth;

public class WeiBoAuthAgentActivity extends Activity
{
  public WeiboAuthHandler authHandler;

  public static void launch(Activity activity)
  {
    try
    {
      // If the start fails, the error is only printed, and the caller is not told.
      activity.startActivity(new Intent(activity, WeiBoAuthAgentActivity.class));
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    if (this.authHandler != null)
      this.authHandler.handleActivityResult(paramInt1, paramInt2, paramIntent);
  }

  @Override
  public void onBackPressed()
  {
    finish();
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    try
    {
      WeiboAuth.initSdk(this);
      this.authHandler = new WeiboAuthHandler();
      this.authHandler.authorize(this, AuthRequestFactory.forPlatform("SinaWeibo"), true);
      return;
    }
    catch (Exception localException)
    {
      // Any failure while initializing or authorizing closes the activity at once instead of
      // leaving an empty screen.
      finish();
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    if (this.authHandler != null)
      this.authHandler.release();
    // Cleared after release so that any later callback skips the released handler.
    this.authHandler = null;
  }

  @Override
  @SensorsDataInstrumented
  public void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
    PushAutoTrackHelper.onNewIntent(this, paramIntent);
  }
}
