/*
 * Stores a timeout, a retry count and an interval as ints with paired setters and getters. All of
 * them, like fromJson, pass this instance and any value to
 * Abeea493da710e86f057a62a687a9b222071bade0. The int fields hold 0 until set, and no range or sign
 * check on the values appears in Java.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

public final class TimingConfig extends JsonModel {

  public int timeoutMs;
  public int retryCount;
  public int intervalMs;

  public final void setTimeoutMs(int i) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-10775, this, i);
  }

  public final void setRetryCount(int i) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-10770, this, i);
  }

  @Override
  public void fromJson(JSONObject jSONObject) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-10769, this, jSONObject);
  }

  public final void setIntervalMs(int i) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-10772, this, i);
  }

  public final int getTimeoutMs() {
    return Abeea493da710e86f057a62a687a9b222071bade0.i(-10771, this, null);
  }

  public final int getRetryCount() {
    return Abeea493da710e86f057a62a687a9b222071bade0.i(-10862, this, null);
  }

  public final int getIntervalMs() {
    return Abeea493da710e86f057a62a687a9b222071bade0.i(-10861, this, null);
  }
}
