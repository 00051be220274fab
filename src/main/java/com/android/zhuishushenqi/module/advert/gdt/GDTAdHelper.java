/*
 * Starts the GDT SDK at most once through the static sInit flag and keeps its personalized-ad
 * state in step with the session preference; every call after the first, or one with a null
 * context, only refreshes that state.
 */
package com.android.zhuishushenqi.module.advert.gdt;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.ixlefen.PreferenceManager2;

public class GDTAdHelper {
   public static boolean sInit = false;

   public static void initSdk(Context context) {
      initSdk(context, "YOUR_GDT_APP_ID");
   }

   public static void initSdk(Context context, String appId) {
      if (context != null && !sInit) {
         // Raised before GDTAdSdk.init runs, so an init that throws is not retried by later calls.
         sInit = true;
         GlobalSetting.setEnableCollectAppInstallStatus(false);
         setPersonalizedState();
         GDTAdSdk.init(context, appId);
      } else {
         setPersonalizedState();
      }

   }

   public static void setPersonalizedState() {
      try {
         int state;
         if (PreferenceManager2.getSessionPrefs().getBoolean("bool_ad_personal_recommend_enabled", Boolean.TRUE)) {
            state = 0;
         } else {
            state = 1;
         }

         GlobalSetting.setPersonalizedState(state);
      } catch (Exception e) {
      }

   }
}
