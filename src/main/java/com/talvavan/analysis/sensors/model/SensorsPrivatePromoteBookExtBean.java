/*
 * A book extension bean keyed by book id that carries an optional `exposure_category3`.
 * `getJsonData` returns null when that value is null or "". `hasExposure_category3` is the check
 * `SensorsPayExtDataBean.getExtData` uses before overriding that key in its output.
 */
package com.talvavan.analysis.sensors.model;

import android.text.TextUtils;

import com.ixlefen.EventParams;

import org.json.JSONObject;

public class SensorsPrivatePromoteBookExtBean extends SensorsActivityBookExtBean {

    private static final long serialVersionUID = 6114925822502311137L;
    private String exposure_category3;

    public SensorsPrivatePromoteBookExtBean(String bookId) {
        super(bookId);
    }

    public String getExposure_category3() {
        return exposure_category3;
    }

    @Override
    public JSONObject getJsonData() {
        if (TextUtils.isEmpty(exposure_category3)) {
            return null;
        }
        EventParams eventParams = EventParams.create();
        eventParams.put("exposure_category3", exposure_category3);
        return eventParams.build();
    }

    /**
     * True only for a non-null, non-empty value. This matches the condition under which
     * `getJsonData` returns JSON rather than null.
     */
    public boolean hasExposure_category3() {
        return !TextUtils.isEmpty(exposure_category3);
    }

    public void setExposure_category3(String exposure_category3) {
        this.exposure_category3 = exposure_category3;
    }
}
