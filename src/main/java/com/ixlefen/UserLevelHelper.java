package com.ixlefen;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Keeps the analytics' record of the user's level in step with AppStats.
 */
public final class UserLevelHelper {
    public static final UserLevelHelper instance = new UserLevelHelper();

    /** Registers the level AppStats holds now as a property of every later event. */
    public void refresh() {
        SensorsDataAPI.sharedInstance().registerSuperProperties(
                EventParams.create().putInt("red_user_current_level", AppStats.instance.getCurrentLevel()).build());
    }
}
