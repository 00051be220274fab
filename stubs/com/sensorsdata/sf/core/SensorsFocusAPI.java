// Stand-in for the Sensors Focus pop-up SDK entry point: fetches and shows no pop-ups.
package com.sensorsdata.sf.core;

import android.content.Context;

public class SensorsFocusAPI {

    public static void startWithConfigOptions(Context context, SFConfigOptions options) {
    }
}
