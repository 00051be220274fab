// Stand-in for the JD ad SDK's JADMaterialData: one loaded ad's content (no load yields one, here).
package com.jd.ad.sdk.dl.addata;

import java.util.List;

public interface JADMaterialData {
    String getTitle();

    String getDescription();

    List<String> getImageUrls();
}
