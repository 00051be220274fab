/*
 * Models an ad template as a JsonModel with a creative list, a template id and an enabled flag.
 * fromJson, both setters and all getters hand this instance to
 * Abeea493da710e86f057a62a687a9b222071bade0 instead of reading or writing fields in Java.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.util.List;

import org.json.JSONObject;

public final class AdTemplate extends JsonModel {

  public List<AdCreative> creatives;
  /**
   * templateId starts as an empty string and enabled as true, so a template read through its
   * fields before parsing counts as enabled.
   */
  public String templateId = "";

  public boolean enabled = true;

  public final void setCreatives(List<AdCreative> list) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-10857, this, list);
  }

  public final void setEnabled(boolean z) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-10860, this, z);
  }

  @Override
  public void fromJson(JSONObject jSONObject) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-10859, this, jSONObject);
  }

  /**
   * getCreative and getDefaultCreative have no field of their own, and which list element, if any,
   * they return is not fixed in this Java code.
   */
  public final AdCreative getCreative() {
    return (AdCreative) Abeea493da710e86f057a62a687a9b222071bade0.l(-10854, this, null);
  }

  public final List<AdCreative> getCreatives() {
    return (List<AdCreative>) Abeea493da710e86f057a62a687a9b222071bade0.l(-10853, this, null);
  }

  public final String getTemplateId() {
    return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10856, this, null);
  }

  /**
   * getTag, getUrl, isAutoPlay and isMuted likewise have no backing field in this class.
   */
  public final String getTag() {
    return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10855, this, null);
  }

  public final String getUrl() {
    return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10850, this, null);
  }

  public final boolean isEnabled() {
    return Abeea493da710e86f057a62a687a9b222071bade0.z(-10849, this, null);
  }

  public final boolean isAutoPlay() {
    return Abeea493da710e86f057a62a687a9b222071bade0.z(-10852, this, null);
  }

  public final boolean isMuted() {
    return Abeea493da710e86f057a62a687a9b222071bade0.z(-10851, this, null);
  }

  public final AdCreative getDefaultCreative() {
    return (AdCreative) Abeea493da710e86f057a62a687a9b222071bade0.l(-10878, this, null);
  }
}
