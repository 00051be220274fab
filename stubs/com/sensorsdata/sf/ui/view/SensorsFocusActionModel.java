// Stand-in for the Sensors Focus pop-up SDK click action: the kind of action; no pop-up carries a value or extra data here.
package com.sensorsdata.sf.ui.view;

import org.json.JSONObject;

public enum SensorsFocusActionModel {
    OPEN_LINK,
    COPY,
    CLOSE,
    CUSTOMIZE;

    public String getValue() {
        return null;
    }

    public JSONObject getExtra() {
        return new JSONObject();
    }
}
