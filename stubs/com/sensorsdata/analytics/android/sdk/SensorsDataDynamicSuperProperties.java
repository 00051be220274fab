// Stand-in for the Sensors Data analytics SDK dynamic super-properties callback.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataDynamicSuperProperties {

    JSONObject getDynamicSuperProperties();
}
