/*
 * Groups AdTemplate lists into primary and secondary placements. fromJson and both getters pass
 * this instance to Abeea493da710e86f057a62a687a9b222071bade0, and the list casts are unchecked, so
 * element types are not verified when a getter returns.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.util.List;

import org.json.JSONObject;

public final class AdPlacements extends JsonModel {

  public List<AdTemplate> primary;
  public List<AdTemplate> secondary;

  public final List<AdTemplate> getPrimary() {
    return (List<AdTemplate>) Abeea493da710e86f057a62a687a9b222071bade0.l(-10863, this, null);
  }

  public final List<AdTemplate> getSecondary() {
    return (List<AdTemplate>) Abeea493da710e86f057a62a687a9b222071bade0.l(-10858, this, null);
  }

  @Override
  public void fromJson(JSONObject jSONObject) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-10864, this, jSONObject);
  }
  
}
