/*
 * Wraps an advert with display state, analytics extras and click handling. Its recording hooks
 * (recordShow, recordClick, onAdClick, recordDownload and others) have empty bodies here, so
 * calling them does nothing unless a subclass supplies one. processClick is the main path: it
 * records the click, then for APK ads either installs an already downloaded file or chooses
 * between starting the download at once and asking first in a dialog. setShow stamps the display
 * time, and addSensorsCountDownTime later turns it into elapsed seconds in the shared sensors map.
 */
package com.sollalix.zhuishushenqi.util.adutil;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertAliasHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.ixlefen.AdDataSource;
import com.ixlefen.AdEvent;
import com.ixlefen.AdStateHolder;
import com.ixlefen.AlertDialogBuilder;
import com.ixlefen.ApkUtil;
import com.ixlefen.EventBus;
import com.ixlefen.GlobalConfig;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.AppConfigUtil;

import java.io.File;
import java.util.Map;

public class BaseAdvert extends Advert implements AdDataSource {
   /**
    * One flag backs both setShow/isShow and setRecordShowShelfNith/isRecordShowShelfNith, so
    * either setter changes what both getters return.
    */
   public boolean isShow;
   public int countDownTime;
   /**
    * Cache for getAdvertType, paired with adPos_temp; -1 (or any value not above zero) means no
    * type has been resolved yet.
    */
   private int advertType_temp = -1;
   private String adPos_temp = null;
   /**
    * Wall-clock milliseconds of the last setShow call; 0 means never shown, which
    * addSensorsCountDownTime reads as zero elapsed time.
    */
   public long time = 0L;
   /**
    * Only the first addSensorsCountDownTime call reports a click time; it is cleared after that.
    */
   public boolean isFirst = true;
   public Object response;
   public Map<String, Object> mExtraSensorsData;

   public boolean setRecordShowShelfNith(boolean isShow) {
      this.isShow = isShow;
      return isShow;
   }

   public boolean isShow() {
      return this.isShow;
   }

   public boolean isRecordShowShelfNith() {
      return this.isShow;
   }

   public void recordShowShelfNith(Context context) {
   }

   public void recordShow(Context context) {
   }

   public String getPlaceId() {
      return null;
   }

   public void recordShow(View view) {
   }

   public void recordClick(View view) {
   }

   public void onAdClick(View view) {
   }

   public int getAdType() {
      return this.getAdvertType(this.getPosition());
   }

   public int adTypeForCptOrCpm() {
      return -1;
   }

   public int getAdvertType(String pos) {
      // A lookup happens when nothing positive is cached or a non-empty pos differs from the
      // cached one. Example: cached 3 for "a"; a call with "b" looks up again; a call with ""
      // keeps the cached type but stores "" as the position, so a later "a" looks up again.
      if (this.advertType_temp <= 0 || !TextUtils.isEmpty(pos) && !pos.equals(this.adPos_temp)) {
         this.advertType_temp = AdvertAliasHelper.getAdvertsType(pos);
      }

      this.adPos_temp = pos;
      return this.advertType_temp;
   }

   public String getCorporationName() {
      AdvertData data = this.getData();
      // Falls back to an empty string rather than null when there is no data, as getAdDesc and
      // getAdPackage also do.
      return data != null ? data.adCorpName : "";
   }

   public String getAdDesc() {
      AdvertData data = this.getData();
      return data != null ? data.adDesc : "";
   }

   public void recordDownload(Context context) {
   }

   /** The large image of the ad; the advert's image unless a source has a better one. */
   public String getFullImg() {
      return getImg();
   }

   public String getUrl() {
      return this.getData() != null ? this.getData().getUrl() : null;
   }

   public boolean isApk() {
      return this.getData() != null ? this.getData().isApk() : false;
   }

   public String getDownloadTitle(Context context) {
      return null;
   }

   public String getAdPackage() {
      AdvertData data = this.getData();
      return data != null ? data.adPkgName : "";
   }

   public void processClick(final View view) {
      final Context context = view.getContext();
      // The click is recorded before any branch, so it is counted even when an install or a dialog
      // follows.
      this.recordClick(view);
      if (this.isApk()) {
         File source = null;
         // The local path comes from the APK file name derived from the URL; if that file already
         // exists it is installed and the method returns without onAdClick or recordDownload.
         String path = ApkUtil.getDownloadPath(NetworkUtils4.getApkFileName(this.getUrl()));
         if (!TextUtils.isEmpty(path)) {
            source = new File(path);
            if (source.exists()) {
               ApkUtil.installApk(view.getContext(), source);
               return;
            }
         }

         // Branch order: type 15 downloads with no prompt; otherwise an enabled control_ad_switch
         // config asks every time, then bannerAdEnabled asks once, then Wi-Fi downloads with no
         // prompt, and any other network asks.
         if (this.getAdType() == 15) {
            this.onAdClick(view);
            this.recordDownload(context);
         } else if (AppConfigUtil.isConfigEnabled(GlobalConfig.getInstance().getContext(), "control_ad_switch")) {
            (new AlertDialogBuilder(context)).setTitle(this.getDownloadTitle(context)).setCancelable(true).setPositiveButton("确认", new DialogInterface.OnClickListener() {
               @SensorsDataInstrumented
               public void onClick(DialogInterface dialog, int which) {
                  // Only the confirm button starts the download; cancel just dismisses the dialog.
                  BaseAdvert.this.onAdClick(view);
                  BaseAdvert.this.recordDownload(context);
                  SensorsDataAutoTrackHelper.trackDialog(dialog, which);
               }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
               @SensorsDataInstrumented
               public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  SensorsDataAutoTrackHelper.trackDialog(dialog, which);
               }
            }).show();
         } else if (AdStateHolder.bannerAdEnabled) {
            (new AlertDialogBuilder(context)).setTitle(this.getDownloadTitle(context)).setCancelable(true).setPositiveButton("确认", new DialogInterface.OnClickListener() {
               @SensorsDataInstrumented
               public void onClick(DialogInterface dialog, int which) {
                  BaseAdvert.this.onAdClick(view);
                  BaseAdvert.this.recordDownload(context);
                  SensorsDataAutoTrackHelper.trackDialog(dialog, which);
               }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
               @SensorsDataInstrumented
               public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  SensorsDataAutoTrackHelper.trackDialog(dialog, which);
               }
            }).show();
            // Clearing the shared flag after the first prompt makes later clicks fall through to
            // the Wi-Fi check.
            AdStateHolder.bannerAdEnabled = false;
         } else if (NetworkUtils4.isWifiConnected(context)) {
            this.onAdClick(view);
            this.recordDownload(context);
            // Only this no-prompt Wi-Fi path posts an AdEvent.
            EventBus.getStore().post(new AdEvent());
         } else {
            (new AlertDialogBuilder(context)).setTitle(this.getDownloadTitle(context)).setCancelable(true).setPositiveButton("确认", new DialogInterface.OnClickListener() {
               @SensorsDataInstrumented
               public void onClick(DialogInterface dialog, int which) {
                  BaseAdvert.this.onAdClick(view);
                  BaseAdvert.this.recordDownload(context);
                  SensorsDataAutoTrackHelper.trackDialog(dialog, which);
               }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
               @SensorsDataInstrumented
               public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  SensorsDataAutoTrackHelper.trackDialog(dialog, which);
               }
            }).show();
         }
      } else {
         // Non-APK ads skip the install and download logic and go straight to onAdClick.
         this.onAdClick(view);
      }

   }

   public boolean isDirectFoot() {
      // True only when the data's position name ends with "_foot"; no data or no position gives
      // false.
      return this.getData() != null && this.getData().adPosition != null ? this.getData().adPosition.endsWith("_foot") : false;
   }

   public void setShow(boolean show) {
      this.isShow = show;
      // The time is stamped even when show is false, so hiding also resets the reference used for
      // the click time.
      this.time = System.currentTimeMillis();
      if (this.mExtraSensorsData != null) {
         // Writes the countdown at display time, so it must be set with setCountDownTime
         // beforehand to be reported.
         this.mExtraSensorsData.put("ad_countdown", this.countDownTime);
      }

   }

   public void setCountDownTime(int countDownTime) {
      this.countDownTime = countDownTime;
   }

   public void addSensorsCountDownTime() {
      if (this.isFirst) {
         this.isFirst = false;
         if (this.mExtraSensorsData != null) {
            long time = 0L;
            if (this.time != 0L) {
               // Whole seconds since setShow by integer division; shown at 10000 ms and clicked at
               // 12500 ms gives 2.
               time = (System.currentTimeMillis() - this.time) / 1000L;
            }

            this.mExtraSensorsData.put("ad_countdown", this.countDownTime);
            this.mExtraSensorsData.put("ad_clicktime", time);
         }
      } else if (this.mExtraSensorsData != null) {
         // Repeat calls overwrite the click time with null, so only the first click carries a
         // value.
         this.mExtraSensorsData.put("ad_clicktime", (Object)null);
      }

   }

   public void setResponse(Object response) {
      this.response = response;
   }

   public Object getResponse() {
      return this.response;
   }

   public void setExtraSensorsData(Map<String, Object> mExtraSensorsData) {
      this.mExtraSensorsData = mExtraSensorsData;
   }

   public Map<String, Object> getExtraSensorsData() {
      return this.mExtraSensorsData;
   }

   public int getAdSourceType() {
      return super.getAdSourceType();
   }

   public String getParam1_1() {
      AdvertData data = this.getData();
      // Only adType 0 or 2 builds the composite key; empty ids become "-1" but the position is not
      // defaulted. Example: owner "7", plan empty, product "9", position "p" gives "7|-1|9|p".
      if (data != null && (data.adType == 0 || data.adType == 2)) {
         String ownerId_ = TextUtils.isEmpty(data.ownerId) ? "-1" : data.ownerId;
         String planId_ = TextUtils.isEmpty(data.planId) ? "-1" : data.planId;
         String productId_ = TextUtils.isEmpty(data.productId) ? "-1" : data.productId;
         String position_ = data.adPosition;
         StringBuilder sb = new StringBuilder();
         sb.append(ownerId_).append("|").append(planId_).append("|").append(productId_).append("|").append(position_);
         return sb.toString();
      } else {
         return "-1";
      }
   }

   public String getParam1_2() {
      AdvertData data = this.getData();
      if (data != null) {
         String adTitle_ = TextUtils.isEmpty(data.getTitle()) ? "-1" : data.getTitle();
         String adUrl_ = TextUtils.isEmpty(data.getUrl()) ? "-1" : data.getUrl();
         // The last field is "1" for an APK ad and "0" otherwise; an empty URL with title "T" on
         // an APK ad gives "T|-1|1".
         String adToApk_ = this.isApk() ? "1" : "0";
         StringBuilder sb = new StringBuilder();
         sb.append(adTitle_).append("|").append(adUrl_).append("|").append(adToApk_);
         return sb.toString();
      } else {
         return "-1";
      }
   }
}
