package com.ixlefen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sollalix.zhuishushenqi.api.DistributeBookRelativeHostManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.CpsChannelInfo;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The channel the app was installed from and the attribution of the user to a promotion channel.
 * The install channel and the attribution are kept in the app's settings; a missing value reads as
 * the official channel ("official") or as empty.
 */
public class AppChannelManager {
    private static final String DEFAULT_CHANNEL = "official";

    /** The answer to the CPS channel query. */
    public interface CpsCallback {
        void onSuccess(CpsChannelInfo cpsChannelInfo);

        void onFail();
    }

    /** Records the install channel at the first start, so later reads keep it. */
    public static void init() {
        ConfigManager config = ConfigManager.getInstance();
        if (config.getString("app_channel", null) == null) {
            config.putString("app_channel", DEFAULT_CHANNEL);
            config.putLong("app_channel_active_time", System.currentTimeMillis());
        }
    }

    private static String get(String key, String defValue) {
        return ConfigManager.getInstance().getString(key, defValue);
    }

    public static String getChannel() {
        return get("app_channel", DEFAULT_CHANNEL);
    }

    public static String getApkChannel() {
        return getChannel();
    }

    public static String getMarketChannel() {
        return getChannel();
    }

    /** The channel's book for single-book channels; empty for the others. */
    public static String getChannelValue(Context context) {
        return get("channel_value", "");
    }

    public static String getChannelBookId(Context context) {
        return get("channel_book_id", "");
    }

    public static String getChannelTypeValue(Context context) {
        return get("channel_type_value", "");
    }

    /** The channel that the recommendations, coins, balances and products are asked for. */
    public static String getRecommendChannel() {
        return getChannelName();
    }

    public static String getCoinConfigChannel() {
        return getChannelName();
    }

    public static String getBalanceChannel() {
        return getChannelName();
    }

    public static String getProductChannel() {
        return getChannelName();
    }

    /** A user whom the CPS query attributed to a channel. */
    public static boolean isAttributedUser() {
        return !get("cps_channel_id", "").isEmpty();
    }

    public static String getIp() {
        return address(false);
    }

    public static String getIpV6() {
        return address(true);
    }

    /** The device's first non-loopback address of the kind, or "" without one. */
    private static String address(boolean v6) {
        try {
            for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nic.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && (v6 ? address instanceof Inet6Address : address instanceof Inet4Address)) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppMarket() {
        return get("app_market", "");
    }

    public static String getChannelId() {
        return get("cps_channel_id", "");
    }

    public static String getChannelName() {
        return get("cps_channel_name", getChannel());
    }

    public static String getChildChannelId() {
        return get("cps_child_channel_id", "");
    }

    public static String getChildChannelName() {
        return get("cps_child_channel_name", "");
    }

    public static String getDpChannelName() {
        return get("dp_channel_name", "");
    }

    public static String getUaChannelId() {
        return get("ua_channel_id", "");
    }

    public static String getUaChannelName() {
        return get("ua_channel_name", "");
    }

    public static String getPromoterId() {
        return get("promoter_id", "");
    }

    public static String getBusinessName() {
        return get("business_name", "");
    }

    public static String getGrayTestMark() {
        return get("gray_test_mark", "");
    }

    public static String getActiveTime() {
        return String.valueOf(ConfigManager.getInstance().getLong("app_channel_active_time", 0L));
    }

    public static String getAdClickTime() {
        return get("ad_click_time", "");
    }

    public static String getUaAdClickTime() {
        return get("ua_ad_click_time", "");
    }

    /** The query runs for users who have not been attributed yet, unless the server turned it off. */
    public static boolean isCpsQueryEnabled() {
        return ConfigManager.getInstance().getBoolean("cps_query_switch", true)
                && !ConfigManager.getInstance().getBoolean("cps_query_done", false);
    }

    /**
     * Asks the book server which channel brought this user. The answer is kept (its channel id and
     * name are read by the getters above) and handed to the callback on the main thread; a failed
     * or empty answer calls onFail, and a query is made only once per install unless retry is set.
     */
    public static void queryCpsChannel(boolean retry, CpsCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("packageName", GlobalConfig.getInstance().getUserAgent());
        params.put("channel", getChannel());
        HttpRequestBody body = new HttpRequestBody.Builder()
                .url(DistributeBookRelativeHostManager.getHost() + "/user/cps/channel")
                .params(params)
                .responseClass(CpsChannelInfo.class)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .callback(new ResponseCallback<CpsChannelInfo>() {
                    @Override
                    public void onSuccess(CpsChannelInfo info) {
                        ConfigManager.getInstance().putBoolean("cps_query_done", !retry);
                        if (info == null) {
                            callback.onFail();
                            return;
                        }
                        ConfigManager.getInstance().putString("cps_channel_id", info.getLatestChannelId());
                        ConfigManager.getInstance().putString("cps_channel_name", info.getLatestChannelName());
                        callback.onSuccess(info);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFail();
                    }
                })
                .build();
        try {
            HttpClient.getInstance().execute2(body);
        } catch (Exception e) {
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(callback::onFail);
        }
    }
}
