/*
 * Models settings with boxed maxCount and priority plus nested ReportConfig and ScreenConfig
 * objects. Each is parsed by its own fromJson, which passes the JSONObject and instance to
 * Abeea493da710e86f057a62a687a9b222071bade0. Getters go through the same call and cast to the
 * declared type.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

public final class AdSettings2 extends JsonModel {

  /**
   * The Integer fields start at 0, so a fresh object holds no null counts. Being boxed, they can
   * still be set to null, and unboxing a null getter result into an int throws
   * NullPointerException.
   */
  public Integer maxCount = 0;
  public Integer priority = 0;

  public ReportConfig report;
  public ScreenConfig screen;

  public final Integer getPriority() {
    return (Integer) Abeea493da710e86f057a62a687a9b222071bade0.l(-10868, this, null);
  }

  public final ReportConfig getReport() {
    return (ReportConfig) Abeea493da710e86f057a62a687a9b222071bade0.l(-10867, this, null);
  }

  public final Integer getMaxCount() {
    return (Integer) Abeea493da710e86f057a62a687a9b222071bade0.l(-10830, this, null);
  }

  public final ScreenConfig getScreen() {
    return (ScreenConfig) Abeea493da710e86f057a62a687a9b222071bade0.l(-10829, this, null);
  }

  @Override
  public void fromJson(JSONObject jSONObject) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-10865, this, jSONObject);
  }

  /**
   * Three report strings with a getter each, and nothing in this class checks reportUrl for form
   * or presence.
   */
  public static final class ReportConfig extends JsonModel {

    public String reportType;
    public String reportUrl;
    public String reportKey;

    @Override
    public void fromJson(JSONObject jSONObject) {
      Abeea493da710e86f057a62a687a9b222071bade0.v(-10877, this, jSONObject);
    }

    public final String getReportUrl() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10880, this, null);
    }

    public final String getReportKey() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10879, this, null);
    }

    public final String getReportType() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10874, this, null);
    }
  }

  /**
   * density is boxed and starts at 0 like the outer counts, while orientation and resolution start
   * as null because they have no initializer.
   */
  public static final class ScreenConfig extends JsonModel {

    public Integer density = 0;

    public String orientation;
    public String resolution;

    @Override
    public void fromJson(JSONObject jSONObject) {
      Abeea493da710e86f057a62a687a9b222071bade0.v(-10873, this, jSONObject);
    }

    public final Integer getDensity() {
      return (Integer) Abeea493da710e86f057a62a687a9b222071bade0.l(-10876, this, null);
    }

    public final String getOrientation() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10875, this, null);
    }

    public final String getResolution() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10870, this, null);
    }
  }
}
