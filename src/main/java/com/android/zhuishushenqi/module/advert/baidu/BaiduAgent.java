/*
 * Configures the Baidu ads SDK one time and offers small helpers for its requests and responses.
 * setup builds and starts a BDAdConfig on the first call that has a context and a non-empty app
 * key, then sets the SDK permission flags and the personal-ads limit. The static mSdkSetup flag
 * makes every later call only re-read the personal-recommend preference.
 */
package com.android.zhuishushenqi.module.advert.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.ixlefen.Logger2;
import com.ixlefen.PreferenceManager2;
import com.zhuishushenqi.R;

public final class BaiduAgent {
   /**
    * Set only after init and the permission calls finish, so a call with a null context or an
    * empty key leaves it false and a later call can still initialise.
    */
   private static boolean mSdkSetup;

   public static RequestParameters createDefaultRequestParameters() {
      return (new RequestParameters.Builder())
         .downloadAppConfirmPolicy(1)
         .build();
   }

   public static boolean isDownloadAd(NativeResponse response) {
      return response.getAdActionType() == 2;
   }

   private static void setLimitPersonalAds() {
      try {
         // The preference defaults to true (personal recommendations on), which maps to no limit.
         // Any exception while reading it is swallowed and leaves the SDK setting unchanged.
         MobadsPermissionSettings.setLimitPersonalAds(!PreferenceManager2.getSessionPrefs().getBoolean("bool_ad_personal_recommend_enabled", Boolean.TRUE));
      } catch (Exception e) {
      }

   }

   public static void setup(Context context, String appKey) {
      Logger2.info("ZSSQ", "BDAd SDK Version:" + AdSettings.getSDKVersion());
      if (mSdkSetup) {
         setLimitPersonalAds();
      }
      if (!mSdkSetup && !TextUtils.isEmpty(appKey) && context != null) {
         BDAdConfig config = (new BDAdConfig.Builder())
            .setAppName(context.getString(R.string.app_name))
            .setAppsid(appKey)
            .setDialogParams((new BDDialogParams.Builder())
               .setDlDialogType(0)
               .setDlDialogAnimStyle(0)
               .build())
            .setHttps(true)
            .build(context);
         config.init();
         MobadsPermissionSettings.setPermissionReadDeviceID(true);
         MobadsPermissionSettings.setPermissionAppList(false);
         MobadsPermissionSettings.setPermissionLocation(false);
         MobadsPermissionSettings.setPermissionStorage(false);
         setLimitPersonalAds();
         mSdkSetup = true;
      }
   }
}
