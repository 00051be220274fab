/*
 * Builds the request parameters for the cashier main call by passing two fixed strings to
 * BaseParams.createParams.
 */
package com.ixlefen;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierMainRequest extends BaseParams {
    @Override
    public JSONObject getParams() throws JSONException {
        return BaseParams.createParams("cashier", "main");
    }
}
