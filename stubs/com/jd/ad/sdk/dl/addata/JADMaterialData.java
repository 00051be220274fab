// Stand-in for the JD ad SDK: JADMaterialData.
package com.jd.ad.sdk.dl.addata;

public interface JADMaterialData {
}
