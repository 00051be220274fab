/*
 * Holds a device's hardware, screen, network, battery and root details as a JsonModel. fromJson
 * takes the parsed JSONObject and, like every accessor here, hands it with this instance to
 * Abeea493da710e86f057a62a687a9b222071bade0 rather than assigning fields in Java. The public
 * fields can also be written directly.
 */
package com.zalroro.ad.yzz.network.device;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.network.model.JsonModel;

import org.json.JSONObject;

public final class DeviceProfile extends JsonModel {

  public String androidId;
  public String model;
  public int screenWidth;
  public String manufacturer;
  public int screenHeight;
  public String carrier;
  public String networkType;
  public int batteryLevel;
  public boolean rooted;

  /**
   * isCharging, isEmulator and isWifi have no matching field, so their answers come wholly from
   * the call.
   */
  public final boolean isCharging() {
    return Abeea493da710e86f057a62a687a9b222071bade0.z(-11758, this, null);
  }

  public final boolean isEmulator() {
    return Abeea493da710e86f057a62a687a9b222071bade0.z(-11757, this, null);
  }

  public final boolean isWifi() {
    return Abeea493da710e86f057a62a687a9b222071bade0.z(-11760, this, null);
  }

  public final String getAndroidId() {
    return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11672, this, null);
  }

  public final String getModel() {
    return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11671, this, null);
  }

  public final String getManufacturer() {
    return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11666, this, null);
  }

  public final String getCarrier() {
    return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11668, this, null);
  }

  /**
   * Only the width has a getter, so screenHeight, batteryLevel and rooted can only be read
   * straight from the public fields.
   */
  public final int getScreenWidth() {
    return Abeea493da710e86f057a62a687a9b222071bade0.i(-11665, this, null);
  }

  public final String getNetworkType() {
    return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11667, this, null);
  }

  public final void setRooted(boolean z) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-11670, this, z);
  }

  @Override
  public void fromJson(JSONObject jSONObject) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-11669, this, jSONObject);
  }
}
