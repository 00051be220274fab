package com.sollalix.zhuishushenqi.model.baseweb;

import java.util.LinkedHashMap;

public class WebLoadedEntity
{
  private LinkedHashMap sensors;

  public LinkedHashMap getSensors()
  {
    return this.sensors;
  }
}
