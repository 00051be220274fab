/*
 * Holds one native ad's display data and state on top of BaseAdvert and reports its lifecycle to
 * ReaderAdDataHandler: action code 1 from recordShow, 2 from recordClick and 3 from
 * recordDownload. An ad stays usable while it is not showing and is no older than expireTime
 * seconds counted from recvTime; onAdExposured marks it as showing, which makes it invalid for
 * reuse. processClick asks for confirmation before an app download on a non-Wi-Fi network and
 * records the click in every case. recordShow reports footer positions on every show and other
 * positions only once.
 */
package com.android.zhuishushenqi.module.advert;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.android.zhuishushenqi.module.advert.reader.ReaderAdDataHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;
import com.ixlefen.AdEvent;
import com.ixlefen.AlertDialogBuilder;
import com.ixlefen.EventBus;
import com.ixlefen.EventStore;
import com.ixlefen.Logger2;
import com.ixlefen.NetworkUtils4;
import com.zhuishushenqi.R;

public class NativeAd extends BaseAdvert {
  private static final String TAG = NativeAd.class.getSimpleName();

  /**
   * This is set by onAdExposured, and while it is true, isValid returns false.
   */
  private boolean isShowing;

  private String placeId;
  private String umengKey;
  private int adSourceType;
  private int adPatternType;
  private int adWidth;
  private int adHeight;
  private String iconUrl;
  /**
   * It is compared with System.currentTimeMillis in isExpired, so it must be set in milliseconds.
   */
  private long recvTime;
  //缓存有效期，单位s
  public int expireTime;

  /**
   * This guards the once-only show report in recordShow; positions ending in "foot" bypass it.
   */
  private boolean isExposured = false;

  private String groupValue;

  public boolean isShowing() {
    return isShowing;
  }

  public void onAdExposured(View v) {
    setShowing(true);
  }

  public boolean isValid() {
    return !isShowing && !isExpired();
  }

  public boolean isExpired() {
    // With expireTime 1800 and recvTime 10 minutes ago, 600000 ms is not above 1800000, so the ad
    // has not expired. The default expireTime of 0 expires an ad after any elapsed millisecond.
    return System.currentTimeMillis() - getRecvTime() > expireTime * 1000;
  }

  public void destroy() {

  }

  public void resume() {

  }

  public void clearCache() {
    // Drops the icon and full image from the shared bitmap cache; an unset icon URL becomes "",
    // which recycleBitmap ignores.
    AdImageManager.getInstance().recycleBitmap(getIconUrl());
    AdImageManager.getInstance().recycleBitmap(getFullImg());
  }

  public boolean isFootAd() {
    return false;
  }

  public boolean isExposured() {
    return isExposured;
  }

  @Override
  public String getPlaceId() {
    return placeId == null ? "" : placeId;
  }

  public String getUmengKey() {
    return umengKey;
  }

  public String getIconUrl() {
    return iconUrl == null ? "" : iconUrl;
  }

  public long getRecvTime() {
    return recvTime;
  }

  public void setShowing(boolean showing) {
    this.isShowing = showing;
  }

  public void setPlaceId(String placeId) {
    this.placeId = placeId;
  }

  public void setUmengKey(String umengKey) {
    this.umengKey = umengKey;
  }

  public void setAdSourceType(int adSourceType) {
    this.adSourceType = adSourceType;
  }

  /**
   * Stores the value that getAdType returns.
   */
  public void setAdType(int adPatternType) {
    this.adPatternType = adPatternType;
  }

  public void setAdWidth(int adWidth) {
    this.adWidth = adWidth;
  }

  public void setAdHeight(int adHeight) {
    this.adHeight = adHeight;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setRecvTime(long recvTime) {
    this.recvTime = recvTime;
  }

  public void setExposured(boolean isExposured) {
    this.isExposured = isExposured;
  }

  @Override
  public int getAdSourceType() {
    return adSourceType;
  }

  @Override
  public int getAdType() {
    return adPatternType;
  }

  public int getAdWidth() {
    return adWidth;
  }

  public int getAdHeight() {
    return adHeight;
  }

  public String getGroupValue() {
    return groupValue;
  }

  public void setGroupValue(String groupValue) {
    this.groupValue = groupValue;
  }

  @Override
  public String getFullImg() {
    // The full image is the base class's getImg value.
    return getImg();
  }

  public void processClick(final Activity activity, final View view) {
    // Only app downloads off Wi-Fi go through the confirmation dialog; every other click is
    // handled at once.
    if (isApk() && !NetworkUtils4.isWifiConnected(activity)) {
      new AlertDialogBuilder(activity).setMessage(getDownloadTitle(activity)).setCancelable(true).setPositiveButton("确认", new DialogInterface.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(DialogInterface dialog, int which) {
          // On confirm, an AdEvent is posted on the event bus before the click is performed and
          // the download is recorded.
          EventStore eventBus = EventBus.getStore();
          eventBus.post(new AdEvent());
          onAdClick(view);
          recordDownload(activity);
          SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }
      }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(DialogInterface dialog, int which) {
          // Cancel only dismisses the dialog; the click was already recorded below.
          dialog.dismiss();
          SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }
      }).show();
    } else {
      onAdClick(view);
    }
    // This runs right after the dialog is shown, so the click is recorded even if the user later
    // cancels.
    recordClick(view);
  }

  @Override
  public String getDownloadTitle(Context context) {
    String message = "";
    // Any failure while formatting the title into the Wi-Fi or non-Wi-Fi string resource gives an
    // empty message instead of throwing.
    try {
      String title = getTitle();
      if (NetworkUtils4.isWifiConnected(context)) {
        message = String.format(context.getString(R.string.shelf_third_ad_apk_wifi), title);
      } else {
        message = String.format(context.getString(R.string.msg_ad_download_no_wifi), title);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return message;
  }

  @Override
  public void recordClick(View view) {
    Logger2.debug(TAG, "recordClick");
    // Every click is counted in AdAppInstallManager; only the "skip_page_video" position is left
    // out of the ReaderAdDataHandler report.
    AdAppInstallManager.Companion.getInstance().recordAdClick();
    String position = getPosition();
    if (!TextUtils.equals("skip_page_video", position)) {
      ReaderAdDataHandler.getInstance().recordAdInfo(this, 2);
    }
  }

  @Override
  public void recordDownload(Context context) {
    //上报广告
    ReaderAdDataHandler.getInstance().recordAdInfo(this, 3);
  }

  @Override
  public void recordShow(Context context) {
    AdvertData data = getData();
    Logger2.debug("sam--recordShow", "" + (data == null ? "null" : data.toString()));
    if(data != null && !TextUtils.isEmpty(data.adPosition)){
      String position = data.adPosition;
      // The suffix check ignores case: "reader_FOOT" is reported on every show, while
      // "reader_foot2" is reported only once.
      if(position.toLowerCase().endsWith("foot")){
        //底部开屏的话每次显示时上报
        ReaderAdDataHandler.getInstance().recordAdInfo(this, 1);
      }else {
        if (!isExposured) {
          isExposured = true;
          //上报广告
          ReaderAdDataHandler.getInstance().recordAdInfo(this, 1);
        }
      }
    }else {
      // With no data or an empty position, the show falls back to once-only reporting.
      if (!isExposured) {
        isExposured = true;
        //上报广告
        ReaderAdDataHandler.getInstance().recordAdInfo(this, 1);
      }
    }
  }
}
