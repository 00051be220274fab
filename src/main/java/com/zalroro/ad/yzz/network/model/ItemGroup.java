/*
 * Holds two AdTemplate lists, primary and backup, read from JSON. fromJson and both getters
 * forward to the Abeea493da710e86f057a62a687a9b222071bade0 class, and each getter's raw List cast
 * leaves element types unchecked until an element is read.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.util.List;

import org.json.JSONObject;

public final class ItemGroup extends JsonModel{
  public List<AdTemplate> primaryItems;
  public List<AdTemplate> backupItems;


  @Override
  public void fromJson(JSONObject jsonObject) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-11238, this, jsonObject);
  }

  public final List<AdTemplate> getPrimaryItems() {
    return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11237, this, null);
  }

  public final List<AdTemplate> getBackupItems() {
    return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11240, this, null);
  }
}
