/*
 * Models a titled list of AdItem entries with a cursor and a raw extra JSONObject. Parsing and
 * every accessor, toString included, hand this instance to
 * Abeea493da710e86f057a62a687a9b222071bade0, so even printing an instance goes through that call.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.util.List;

import org.json.JSONObject;

public final class AdItemList extends JsonModel {

  public String title;
  public String cursor;
  public List<AdItem> items;
  public JSONObject extra;

  public final String getTitle() {
    return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11776, this, null);
  }

  public final String getCursor() {
    return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11775, this, null);
  }

  public final List<AdItem> getItems() {
    // The cast to List<AdItem> is unchecked at run time, so a list holding other element types
    // fails only when an element is used as an AdItem.
    return (List<AdItem>) Abeea493da710e86f057a62a687a9b222071bade0.l(-11773, this, null);
  }

  /**
   * No description field exists in this class, so this getter's result mirrors none of the fields
   * shown.
   */
  public final String getDescription() {
    return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11770, this, null);
  }

  @Override
  public void fromJson(JSONObject jSONObject) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-11774, this, jSONObject);
  }

  @Override
    public String toString() {
    return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11769, this, null);
  }

  public static final class AdItem extends JsonModel {

    public String id;
    public String name;

    public final String getId() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11754, this, null);
    }

    public final String getName() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11753, this, null);
    }

    @Override
    public void fromJson(JSONObject jSONObject) {
      Abeea493da710e86f057a62a687a9b222071bade0.v(-11759, this, jSONObject);
    }

    @Override
    public String toString() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11756, this, null);
    }
  }
  
}
