/*
 * Plays a rewarded video ad for a web page and reports each outcome back to the page as JSON.
 * playRewardVideo checks the activity and WebView, sets the shared playing flag, reports tracking
 * events and requests the ad with a listener whose callbacks send fail, success or reset results
 * to the page. The static playing flag is set when a request starts and cleared on failure,
 * reward, completion or reset. Whether the activity was opened as a web entry is read from a
 * serialized extra on its intent.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sollalix.zhuishushenqi.model.baseweb.H5VideoEventEntity;
import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;

import org.json.JSONException;
import org.json.JSONObject;

public class WebRewardVideoHelper {
    public static String lastCategory;
    public static String lastPosition;
    public static boolean playing;

    public static boolean isWebEntry(Activity activity) {
        return hasWebEntryExtra(activity);
    }

    public static String getSensorsEventName(H5VideoEventEntity entity) {
        if (entity != null) {
            String sensorsEvent = entity.sensors;
            if (sensorsEvent != null && !TextUtils.isEmpty(sensorsEvent)) {
                try {
                    // Uses the first "##"-separated part of the sensors text, so "a##b" gives "a";
                    // a null entity, empty text, or an empty first part such as "##b" falls back
                    // to the default event name.
                    String[] events = entity.sensors.split("##");
                    if (events.length > 0 && !TextUtils.isEmpty(events[0])) {
                        return events[0];
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return "dl_adr_rewardvideo_tc";
    }

    public static boolean hasWebEntryExtra(Activity activity) {
        if (activity == null) return false;
        try {
            Intent intent = activity.getIntent();
            if (intent == null) return false;
            ZssqWebData data = (ZssqWebData) intent.getSerializableExtra("zssq_web_data");
            // True only for a ZssqWebData extra whose fromPosition is 0; a missing intent, a
            // missing extra or any exception while reading gives false.
            return data != null && data.getFromPosition() == 0;
        } catch (Exception ignored) {
        }
        return false;
    }

    public static void playRewardVideo(final Activity activity, final WebView web, H5VideoEventEntity entity) {
        if (!JsCallbackInvoker.isValidActivity(activity)) return;
        if (web == null) return;
        // Set before the request so the flag spans the whole ad session until a callback clears
        // it.
        playing = true;
        AdManager.trackEvent("f002", "1");
        final AdManager adManager = AdManager.getInstance();
        String sensorsEventName = getSensorsEventName(entity);
        AdEventTracker.reportAdEntranceDefault(sensorsEventName);
        adManager.requestRewardAd(activity, sensorsEventName, new AdManager.RewardAdListener() {

            @Override
            public void onFail(int code, String message, String result) {
                try {
                    playing = false;
                    JSONObject js = new JSONObject();
                    js.put("status", "fail");
                    // The error code is sent to the page as a string.
                    js.put("code", String.valueOf(code));
                    js.put("msg", message);
                    JsCallbackInvoker.sendResultToWeb(js, web);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onToastFailed() {
                AdCallbackHelper.warnRewardUnavailable(this);
            }

            @Override
            public void onReceiveReward() {
                try {
                    playing = false;
                    JSONObject dataJs = new JSONObject();
                    String uiId = AccountManager.getUserId();
                    dataJs.put("userId", uiId);
                    // The reward proof is the user id and the current time in milliseconds,
                    // encrypted; if encryption yields an empty string nothing is sent, though
                    // playing is already cleared.
                    long ts = System.currentTimeMillis();
                    dataJs.put("ts", ts);
                    String encryptStr = CryptoUtil.encrypt(dataJs.toString());
                    if (TextUtils.isEmpty(encryptStr)) return;

                    JSONObject js = new JSONObject();
                    js.put("status", "success");
                    js.put("msg", encryptStr);
                    String deviceId = AccountManager.getImei(GlobalConfig.getInstance().getContext());
                    // Falls back to the stored device id when no IMEI is available.
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = AccountManager.getDeviceId();
                    }
                    js.put("imei", deviceId);
                    js.put("isClick", adManager != null && adManager.isClicked());
                    JsCallbackInvoker.sendResultToWeb(js, web);
                    // Today's video-button click is saved only for activities opened as a web
                    // entry.
                    if (hasWebEntryExtra(activity)) {
                        TaskManager.getInstance().saveVideoBtnClickedToday();
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onLoaded() {
                AdCallbackHelper.onRewardCleared(this);
            }

            @Override
            public void onPlayComplete() {
                playing = false;
                try {
                    JSONObject js = new JSONObject();
                    // Completion tells the page to reset; onReset below only clears the flag and
                    // sends nothing.
                    js.put("status", "reset");
                    JsCallbackInvoker.sendResultToWeb(js, web);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReset() {
                playing = false;
            }
        });
    }
}
