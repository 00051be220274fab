/*
 * Models a display configuration with a nested Creative as a tree of JsonModel objects. Each
 * object has its own fromJson that passes the JSONObject and the instance to
 * Abeea493da710e86f057a62a687a9b222071bade0. Object getters cast that call's result, so a result
 * of the wrong type surfaces as ClassCastException at the getter.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

public final class AdDisplayConfig extends JsonModel {

  public Creative creative;
  public int displayCount;
  public int displayDuration;

  public final Creative getCreative() {
    return (Creative) Abeea493da710e86f057a62a687a9b222071bade0.l(-11745, this, null);
  }

  public final int getDisplayDuration() {
    return Abeea493da710e86f057a62a687a9b222071bade0.i(-11748, this, null);
  }

  public final int getDisplayCount() {
    return Abeea493da710e86f057a62a687a9b222071bade0.i(-11747, this, null);
  }

  @Override
  public void fromJson(JSONObject jSONObject) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-11746, this, jSONObject);
  }

  /**
   * Being static, Creative can be built and parsed without an enclosing AdDisplayConfig.
   */
  public static final class Creative extends JsonModel {

    public String url;
    public int duration;
    public String type;

    public final String getUrl() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11749, this, null);
    }

    public final String getType() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11752, this, null);
    }

    public final int getDuration() {
      return Abeea493da710e86f057a62a687a9b222071bade0.i(-11751, this, null);
    }

    @Override
    public void fromJson(JSONObject jSONObject) {
      Abeea493da710e86f057a62a687a9b222071bade0.v(-11750, this, jSONObject);
    }
  }

  /**
   * ExtraModel declares no fields, so nothing fromJson reads is kept in a Java field of this
   * class.
   */
  public static final class ExtraModel extends JsonModel {
    @Override
    public void fromJson(JSONObject jSONObject) {
      Abeea493da710e86f057a62a687a9b222071bade0.v(-11755, this, jSONObject);
    }
  }
  
}
