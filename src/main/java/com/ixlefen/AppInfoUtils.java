/*
 * Static helpers that look up a resource id by type and name in the application's own package, and
 * return the service phone and app name read from AppConfig, logging each value.
 */
package com.ixlefen;

import android.content.Context;

/**
 * 获取app信息工具类
 */

public class AppInfoUtils {

    /**
     * 获取资源id
     */
    public static int getResourceId(Context context, String type, String resourceName) {
        // Android's getIdentifier returns 0 when the package has no resource with this name and
        // type, so callers must check for 0.
        return context.getApplicationContext().getResources().getIdentifier(resourceName, type, context.getApplicationContext().getPackageName());
    }

    /**
     * 获取客服电话号码
     */
    public static String getServicePhone(Context context) {
        String kfPhone = AppConfig.servicePhone;
        Logger4.logInfo("demoTest", "kfPhone:" + kfPhone);
        return kfPhone;
    }

    public static String getAppName(Context context) {
        String appName = AppConfig.appName;
        Logger4.logInfo("demoTest", "appname:" + appName);
        return appName;
    }
}
