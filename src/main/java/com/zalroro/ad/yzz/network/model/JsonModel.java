package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

// Method bodies are executed by the protection SDK's native dispatcher.
public class JsonModel {
  /**
   * Declared final, so subclasses can change parsing only through fromJson.
   */
  public final void fillFrom(JSONObject jsonObject){
    Abeea493da710e86f057a62a687a9b222071bade0.v(-11676, this, jsonObject);
  }

  /**
   * Subclasses override this without calling super, so this body runs only for types that do not
   * override it.
   */
  public void fromJson(JSONObject jsonObject){
    Abeea493da710e86f057a62a687a9b222071bade0.v(-11675, this, jsonObject);
  }
}
