package com.sollalix.zhuishushenqi.model;

import com.google.gson.Gson;

import java.util.HashMap;

public class BackButtonClickEntity
{
  private String eventName;
  private BackButtonClickEntity.EventParamsBean eventParams;
  private boolean once;

  public String getEventName()
  {
    return this.eventName;
  }

  public BackButtonClickEntity.EventParamsBean getEventParams()
  {
    return this.eventParams;
  }

  public boolean isOnce()
  {
    return this.once;
  }

  /** The params the page wants back with its event, as the JSON object it sent. */
  public static class EventParamsBean extends HashMap<String, Object>
  {
    public static String toJson(EventParamsBean params)
    {
      return params == null ? null : new Gson().toJson(params);
    }
  }
}
