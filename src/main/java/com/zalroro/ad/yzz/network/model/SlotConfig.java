/*
 * Holds one AdConfig2 for each of ten slot kinds, each with a plain getter. getSlotFor takes an
 * AdSlotType and passes it unchanged as the argument to Abeea493da710e86f057a62a687a9b222071bade0.
 * fromJson hands its JSONObject over the same way.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.ad.bean.AdSlotType;

import org.json.JSONObject;

public final class SlotConfig extends JsonModel {

  /**
   * None of these fields has an initializer, so each is null until set.
   */
  public AdConfig2 splash;
  public AdConfig2 banner;
  public AdConfig2 interstitial;
  public AdConfig2 nativeSlot;
  public AdConfig2 reward;
  public AdConfig2 draw;
  public AdConfig2 feed;
  public AdConfig2 video;
  public AdConfig2 full;
  public AdConfig2 drawVideo;

  public final AdConfig2 getSplash() {
    return (AdConfig2) Abeea493da710e86f057a62a687a9b222071bade0.l(-10781, this, null);
  }

  public final AdConfig2 getBanner() {
    return (AdConfig2) Abeea493da710e86f057a62a687a9b222071bade0.l(-10784, this, null);
  }

  public final AdConfig2 getInterstitial() {
    return (AdConfig2) Abeea493da710e86f057a62a687a9b222071bade0.l(-10783, this, null);
  }

  public final AdConfig2 getReward() {
    return (AdConfig2) Abeea493da710e86f057a62a687a9b222071bade0.l(-10778, this, null);
  }

  public final AdConfig2 getFeed() {
    return (AdConfig2) Abeea493da710e86f057a62a687a9b222071bade0.l(-10777, this, null);
  }

  public final AdConfig2 getDraw() {
    return (AdConfig2) Abeea493da710e86f057a62a687a9b222071bade0.l(-10780, this, null);
  }

  public final AdConfig2 getFull() {
    return (AdConfig2) Abeea493da710e86f057a62a687a9b222071bade0.l(-10779, this, null);
  }

  public final AdConfig2 getVideo() {
    return (AdConfig2) Abeea493da710e86f057a62a687a9b222071bade0.l(-10774, this, null);
  }

  public final AdConfig2 getNativeSlot() {
    return (AdConfig2) Abeea493da710e86f057a62a687a9b222071bade0.l(-10773, this, null);
  }

  public final AdConfig2 getDrawVideo() {
    return (AdConfig2) Abeea493da710e86f057a62a687a9b222071bade0.l(-10776, this, null);
  }

  @Override
  public void fromJson(JSONObject jSONObject) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-10782, this, jSONObject);
  }

  /**
   * A null result casts to null without error, so check it before use.
   */
  public final AdConfig2 getSlotFor(AdSlotType item) {
    return (AdConfig2) Abeea493da710e86f057a62a687a9b222071bade0.l(-10755, this, item);
  }
  
}
