// Stand-in for the GDT ad SDK's GlobalSetting: settings are accepted and ignored.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setExtraUserData(Map<String, String> data) {
    }

    public static void setPersonalizedState(int state) {
    }
}
