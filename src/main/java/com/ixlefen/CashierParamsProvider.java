/*
 * Supplies the JSON parameters that BaseParams.createParams builds for cashier and main.
 */
package com.ixlefen;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierParamsProvider
  extends BaseParams
{
  @Override
  public JSONObject getParams()
    throws JSONException
  {
    return BaseParams.createParams("cashier", "main");
  }
}
