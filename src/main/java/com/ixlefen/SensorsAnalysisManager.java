/*
 * Wraps the Sensors Data analytics SDK. It starts the SDK and its popup module, registers static
 * and dynamic super properties, and forwards login, logout, install and profile calls.
 * buildPropertyBuilder gathers account, channel, reward-level and A/B-test values into one
 * EventParams. The dynamic super-property callback rebuilds that set whenever the SDK asks.
 * getSuperPropertiesJson and getDeviceInfoJson add the SDK's registered super properties and
 * Base64-encoded device ids on top of it. init starts the SDK; every other method reaches it
 * through SensorsDataAPI.sharedInstance().
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.android.zhuishushenqi.module.task.redpacket.logic.ConvertHelper;
import com.igexin.sdk.PushManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.sensorsdata.sf.core.SFConfigOptions;
import com.sensorsdata.sf.core.SensorsFocusAPI;
import com.sensorsdata.sf.ui.listener.PopupListener;
import com.sensorsdata.sf.ui.view.SensorsFocusActionModel;
import com.sollalix.zhuishushenqi.ui.floatlayer.RedirectTypeHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsAnalysisManager {
    /**
     * Formatted first-launch time, kept after the first call that finds a stored value. It stays
     * null while nothing is stored, so the preference is read again on each later call.
     */
    public static String cachedFirstLaunchTime = null;

    /**
     * Returns a freshly built set on every call, or null if building threw.
     */
    public static EventParams getCommonPropertyBuilder() {
        return buildPropertyBuilder();
    }

    public static JSONObject getSuperPropertiesJson() {
        try {
            // Starts from the common properties and merges in the super properties the SDK already
            // holds. Returns null if either step fails.
            EventParams b = buildPropertyBuilder();
            if (b == null) {
                return null;
            }
            b.merge(SensorsDataAPI.sharedInstance().getSuperProperties());
            return b.build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getFirstLaunchTime() {
        if (cachedFirstLaunchTime == null) {
            // 0 is the default for an absent preference and means no first launch was recorded.
            long firstLaunchTime = SharedPreferencesUtil.getLongPreference(GlobalConfig.getInstance().getContext(), "PREF_FIRST_LAUNCH_TIME", 0L);
            if (firstLaunchTime == 0) {
                return null;
            }
            cachedFirstLaunchTime = DateUtils2.formatDate(firstLaunchTime);
        }
        return cachedFirstLaunchTime;
    }

    public static String getChannelName() {
        return AppChannelManager.getChannelName();
    }

    public static String getChannelId() {
        return AppChannelManager.getChannelId();
    }

    public static EventParams buildPropertyBuilder() {
        try {
            // Each chained put adds one property. An exception from any getter abandons the whole
            // build, and the method returns null.
            EventParams v = EventParams.create().putString("device_imei", AccountManager.getDeviceImei(GlobalConfig.getInstance().getContext())).putBoolean("is_vip", UserHelper.getInstance().isVip()).putString("zs_login_id", getLoginId()).putString("business_name", AppChannelManager.getBusinessName()).putString("channel_name", getChannelName()).putString("channel_id", getChannelId()).putString("child_channel_name", AppChannelManager.getChildChannelName()).putString("child_channel_id", AppChannelManager.getChildChannelId()).putString("ad_click_time", AppChannelManager.getAdClickTime()).putBoolean("new_user_welfare", AccountManager.isNewUserWelfare()).putString("pub_app_first_install_time", AccountManager.getFirstInstallTime()).putString("graytest_mark", AppChannelManager.getGrayTestMark()).putString("dp_channel_name", AppChannelManager.getDpChannelName()).putString("active_time", AppChannelManager.getActiveTime()).putString("$app_version", AccountManager.getAppVersion(GlobalConfig.getInstance().getContext())).putString("ua_channel_id", AppChannelManager.getUaChannelId()).putString("ua_channel_name", AppChannelManager.getUaChannelName()).putString("ua_ad_click_time", AppChannelManager.getUaAdClickTime()).putString("pub_app_first_install_time", getFirstLaunchTime());
            // Reward-level values come from the AppStats singleton.
            AppStats appStats = AppStats.instance;
            return v.putInt("red_user_current_level", appStats.getCurrentLevel()).putInt("red_strategy_number", appStats.getStrategyNumber()).putInt("red_user_getmoney_initial_level", ConvertHelper.Companion.getInstance().getUserInitConvertLv()).putString("user_ad_strategypositionId", AdStateHolder.getStrategyPositionId()).putString("visitor_id", AccountUtils.getTouristUserId()).putString("test_groupname", AbTestManager.getInstance().getGroupName());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static JSONObject getDeviceInfoJson() {
        JSONObject json = getSuperPropertiesJson();
        if (json == null) {
            return null;
        }
        try {
            // In org.json, putting null removes the key, so the plain identifiers are dropped and
            // only the Base64 forms added below remain.
            json.put("device_imei", (Object) null);
            json.put("imei", (Object) null);
            json.put("androidid", (Object) null);
            String deviceImei = AccountManager.getDeviceImei(GlobalConfig.getInstance().getContext());
            if (!TextUtils.isEmpty(deviceImei)) {
                // Flag 0 is Base64.DEFAULT, which ends the output with a line break that trim()
                // strips. For example, "123" becomes "MTIz". Empty ids are skipped.
                json.put("device_imei_cipher", Base64.encodeToString(deviceImei.getBytes(), 0).trim());
            }
            String imei = AccountManager.getImei(GlobalConfig.getInstance().getContext());
            if (!TextUtils.isEmpty(imei)) {
                json.put("imei_cipher", Base64.encodeToString(imei.getBytes(), 0).trim());
            }
            // The Android id cipher comes ready-made from AccountManager and is added with no
            // emptiness check.
            json.put("androidid_cipher", AccountManager.getAndroidIdCipher());
        } catch (JSONException e) {
            // A JSON error is printed, and the partly edited object is still returned.
            e.printStackTrace();
        }
        return json;
    }

    public static String getLoginId() {
        // Tourist sessions report no login id.
        if (AccountUtils.isTourist()) {
            return null;
        }
        return AccountManager.getUserId();
    }

    public static void trackPageView() {
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
    }

    public static void registerPlatformProperties(Context context) {
        // Registers fixed platform and product-line codes, device ids and the APK channel as
        // static super properties attached to later events.
        SensorsDataAPI.sharedInstance().registerSuperProperties(EventParams.create().putString("platform", "2").putString("product_line", "6").putString("androidid", AccountManager.getAndroidId()).putString("imei", AccountManager.getImei(context)).putString("oaid", AccountManager.getOaid(context)).putString("apk_channel", AppChannelManager.getApkChannel()).build());
    }

    public static void init(Context context) {
        // Enables visual auto-track, crash tracking and auto-tracked event types. SDK logging is
        // on only when the app config reports debug.
        SAConfigOptions sAConfigOptions = new SAConfigOptions("https://sensors.example/sa?project=production&token=YOUR_SENSORS_TOKEN");
        sAConfigOptions.enableVisualizedAutoTrack(true);
        sAConfigOptions.enableTrackAppCrash();
        sAConfigOptions.setAutoTrackEventType(15).enableLog(GlobalConfig.getInstance().isDebug());
        SensorsDataAPI.startWithConfigOptions(context, sAConfigOptions);
    }

    public static void initSensorsFocus(Context context) {
        // Popup callbacks only log, except a click, which acts according to the action model.
        SensorsFocusAPI.startWithConfigOptions(context, new SFConfigOptions("").setPopupListener(new PopupListener() {
            @Override
            public void onPopupClick(String popupId, SensorsFocusActionModel actionModel) {
                Logger2.debug("SensorsAnalysisManager", "onPopupLoadSuccess:" + popupId);
                // The current activity comes from AdStateHolder. Without one, link and custom
                // actions do nothing beyond logging.
                Activity activity = AdStateHolder.getInstance().getActivity();
                switch (actionModel) {
                    // A link redirects with type c-link and then records the float-layer click.
                    case OPEN_LINK: {
                        String value = actionModel.getValue();
                        Logger2.debug("SensorsAnalysisManager", "link:" + value);
                        if (activity != null) {
                            RedirectTypeHandler.redirect(activity, "c-link", value, null);
                            FloatLayerStats.trackClick((String) null, "link", value, popupId);
                        }
                        break;
                    }
                    case COPY:
                        Logger2.debug("SensorsAnalysisManager", "COPY:" + actionModel.getValue());
                        ToastUtil.showMessage("");
                        break;
                    case CLOSE:
                        Logger2.debug("SensorsAnalysisManager", "CLOSE:");
                        break;
                    // Reads the redirect title, type and value and an isLogin flag from the
                    // extras. The redirect uses the mapped type, while the click is tracked with
                    // the raw type. isLogin equal to "1" is passed on as true.
                    case CUSTOMIZE: {
                        JSONObject extra = actionModel.getExtra();
                        Logger2.debug("SensorsAnalysisManager", "CUSTOMIZE:" + extra.toString());
                        String optString = extra.optString("redirectTitle");
                        String optString2 = extra.optString("redirectType");
                        String p = FloatLayerStats.mapRedirectType(optString2);
                        String optString3 = extra.optString("redirectValue");
                        boolean equals = TextUtils.equals("1", extra.optString("isLogin"));
                        if (activity != null) {
                            RedirectTypeHandler.redirectIfLoginRequired(activity, p, optString3, optString, equals);
                            FloatLayerStats.trackClick(optString, optString2, optString3, popupId);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onPopupClose(String id) {
                Logger2.debug("SensorsAnalysisManager", "onPopupClose:" + id);
            }

            @Override
            public void onPopupLoadFailed(String id, int code, String message) {
                Logger2.debug("SensorsAnalysisManager", "onPopupLoadFailed:" + id + "," + code + "," + message);
            }

            @Override
            public void onPopupLoadSuccess(String id) {
                Logger2.debug("SensorsAnalysisManager", "onPopupLoadSuccess:" + id);
            }
        }));
    }

    public static void login2(String id) {
        // Empty ids are ignored. Otherwise the SDK logs in, and the push client id from
        // PushManager is stored on the profile under getui_id.
        if (!TextUtils.isEmpty(id)) {
            SensorsDataAPI.sharedInstance().login(id);
            SensorsDataAPI.sharedInstance().profilePushId("getui_id", PushManager.getInstance().getClientid(GlobalConfig.getInstance().getContext()));
        }
    }

    public static void logout2() {
        SensorsDataAPI.sharedInstance().logout();
    }

    public static void registerDynamicProperties(Context context) {
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                try {
                    EventParams b = SensorsAnalysisManager.getCommonPropertyBuilder();
                    if (b == null) {
                        return null;
                    }
                    return b.build();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }

    public static void registerImei() {
        // Registers only the imei, leaving previously registered super properties in place.
        EventParams b = EventParams.create();
        b.putString("imei", AccountManager.getImei(GlobalConfig.getInstance().getContext()));
        SensorsDataAPI.sharedInstance().registerSuperProperties(b.build());
    }

    public static void registerOaid(String oaid) {
        EventParams b = EventParams.create();
        b.putString("oaid", oaid);
        SensorsDataAPI.sharedInstance().registerSuperProperties(b.build());
    }

    public static void trackInstall() {
        try {
            JSONObject properties = new JSONObject();
            // The APK channel is sent under DownloadChannel with the AppInstall event.
            properties.put("DownloadChannel", AppChannelManager.getApkChannel());
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void profileSet2(String propertyName, Object propertyValue) {
        SensorsDataAPI.sharedInstance().profileSet(propertyName, propertyValue);
    }

    public static void profileSetMap(HashMap<String, Object> infoMap) {
        try {
            JSONObject info = new JSONObject();
            // Copies every entry into one JSON object so the profile is set in a single call. A
            // failure, such as a NaN value or a null map, stops the call and nothing is sent.
            for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
                info.put(entry.getKey(), entry.getValue());
            }
            SensorsDataAPI.sharedInstance().profileSet(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
