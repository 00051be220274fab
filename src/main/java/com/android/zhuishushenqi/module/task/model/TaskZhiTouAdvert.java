/*
 * Holds a directly served task ad whose billing type and source code depend on the isCPM flag, and
 * keeps its own copy of the place id.
 */
package com.android.zhuishushenqi.module.task.model;

import com.android.zhuishushenqi.module.advert.zhitou.ZhiTouNativeAd;

import java.io.Serializable;

public class TaskZhiTouAdvert extends ZhiTouNativeAd implements Serializable {
  private static final long serialVersionUID = 538893073611361676L;
  private String placeID;
  public boolean isCPM = false;

  @Override
  public int adTypeForCptOrCpm() {
    // CPM ads report type 2 and source 1001; all others report type 0 and source 1000.
    return isCPM ? 2 : 0;
  }

  @Override
  public int getAdSourceType() {
    return isCPM ? 1001 : 1000;
  }

  @Override
  public void setPlaceId(String placeId) {
    super.setPlaceId(placeId);
    this.placeID = placeId;
  }

  @Override
  public String getPlaceId() {
    // Returns the local copy set in setPlaceId, not the parent's value.
    return placeID;
  }
}
