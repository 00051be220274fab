package com.ixlefen;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfigRequest extends BaseParams {
    @Override
    public JSONObject getParams() throws JSONException {
        // Params come from createParams with "sdkConfig" and "obtain"; the version string is fixed.
        return createParams("sdkConfig", "obtain");
    }

    @Override
    public String getVersion() {
        return "5.0.0";
    }
}
