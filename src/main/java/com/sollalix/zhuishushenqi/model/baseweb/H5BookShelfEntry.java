package com.sollalix.zhuishushenqi.model.baseweb;

import com.talvavan.analysis.sensors.model.H5BookExposureBean;

public class H5BookShelfEntry
{
  private String type;
  private String id;
  private H5BookExposureBean sensors;

  public String getType()
  {
    return this.type;
  }

  public String getId()
  {
    return this.id;
  }

  public H5BookExposureBean getSensors()
  {
    return this.sensors;
  }
}
