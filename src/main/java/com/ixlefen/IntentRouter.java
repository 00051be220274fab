/*
 * Chooses the ActivityBinder for an incoming intent, or null when none applies, clearing the cache
 * first. Checks run in order: the book-direct case, a deep-link flag, then shared plain text.
 * fromCpsChannel wraps non-null channel info.
 */
package com.ixlefen;

import android.content.Intent;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.CpsChannelInfo;

/**
 * @ClassName: IntentRouter
 * @Description: 路由入口
 */
public class IntentRouter {

    public static ActivityBinder resolveIntent(Intent intent) {
        //每次收到intent，清空CPS缓存
        SensorsBookExtCache.clearCaches();

        //单独处理没有首页的场景
        if (!ConfigManager.getInstance().getBoolean("single_book_direct_key", Boolean.FALSE)
                && !TextUtils.isEmpty(AppChannelManager.getChannelValue(GlobalConfig.getInstance().getContext()))) {
            // Taken when the config flag is off and the app channel value is non-empty, before the
            // intent is looked at, so it wins even for a null intent.
            return new BookDirectOpener();
        }

        if (intent == null) {
            return null;
        }
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            return new DeepLinkRouter(intent);
        }
        if ("text/plain".equals(intent.getType())) {
            return new SharedTextRouter(intent);
        }
        return null;
    }

    /**
     * 是否需要从CPS路由
     */
    public static ActivityBinder fromCpsChannel(CpsChannelInfo cpsChannelInfo) {
        if (cpsChannelInfo == null){
            return null;
        }
        return new CpsChannelJump(cpsChannelInfo);
    }
}
