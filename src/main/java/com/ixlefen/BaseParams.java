package com.ixlefen;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseParams {

    public abstract JSONObject getParams() throws JSONException;

    public abstract JSONObject buildParams() throws JSONException;

    public abstract String getVersion();
}
