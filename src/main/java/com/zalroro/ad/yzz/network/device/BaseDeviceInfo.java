/*
 * Holds two device identifier strings behind final accessors. The accessors hand this object to
 * Abeea493da710e86f057a62a687a9b222071bade0 instead of reading or writing the fields in Java, and
 * getSubSign is left to each subclass.
 */
package com.zalroro.ad.yzz.network.device;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

public abstract class BaseDeviceInfo {

  private String imei;
  private String oaid;

  // Getters and setters
  public final String getImei() {
    return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11680, this, null);
  }

  public final String getOaid() {
    return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11679, this, null);
  }

  public final void setImei(String str) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-11674, this, str);
  }

  public final void setOaid(String str) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-11673, this, str);
  }

  /**
   * Every concrete subclass must supply this, and nothing in this class calls it.
   */
  public abstract String getSubSign();
}
