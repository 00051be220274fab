package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.SplashIntentDataModel;
import com.sollalix.zhuishushenqi.util.GsonHelper;

/**
 * The channel jump data of the launch (a CPS channel's scene or a channel's book): the last one
 * saved, and the channels whose jump was already handled, so each opens once.
 */
public class ChannelManager {
    private static final String KEY_JUMPED = "has_channel_jump_key";
    private static final String KEY_DATA = "channel_jump_data";
    private static final String KEY_HANDLED = "channel_jump_handled_";

    /** True once any channel jump has run on this install. */
    public static boolean hasChannelJumped() {
        return ConfigManager.getInstance().getBoolean(KEY_JUMPED, false);
    }

    public static void saveChannelData(SplashIntentDataModel data) {
        ConfigManager.getInstance().putString(KEY_DATA, data == null ? null : GsonHelper.toJson(data));
    }

    /** True when the data's channel was already handled. */
    public static boolean isChannelDataHandled(SplashIntentDataModel data) {
        return data != null && !TextUtils.isEmpty(data.getChannelId())
                && ConfigManager.getInstance().getBoolean(KEY_HANDLED + data.getChannelId(), false);
    }

    public static void markChannelHandled(String channelId) {
        if (!TextUtils.isEmpty(channelId)) {
            ConfigManager.getInstance().putBoolean(KEY_HANDLED + channelId, true);
        }
    }

    /** A channel's own book jump: kept as the last data, and its channel marked handled. */
    public static void handleIntentData(SplashIntentDataModel data) {
        saveChannelData(data);
        if (data != null) {
            markChannelHandled(data.getChannelId());
        }
    }

    /** At logout: the saved jump data goes. */
    public static void clearChannel() {
        saveChannelData(null);
    }
}
