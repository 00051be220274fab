/*
 * Maps an ad position string to a numeric ad type through an inherited flat table of alternating
 * position and type strings, and names the type codes that are handled as reward video ads.
 */
package com.android.zhuishushenqi.module.advert;

import android.text.TextUtils;

import com.ixlefen.AdPositionConstants;

public class AdvertAliasHelper extends AdPositionConstants {
  public static final int AD_POSITION_EMPTY = -1;

  public static int getAdvertsType(String position) {
    String adType;
    if (TextUtils.isEmpty(position)) {
      return 0;
    }
    int length = ADVERT_ALIAS_POSITION_TABLE.length;
    // The loop steps over position/type pairs, and the length - 1 bound skips a trailing unpaired
    // entry.
    for (int i = 0; i < length - 1; i = i + 2) {
      // 匹配header、footer信息流
      if (position.equals(ADVERT_ALIAS_POSITION_TABLE[i]) || (position.contains("_foot") && position.indexOf("_foot") == ADVERT_ALIAS_POSITION_TABLE[i].length() && ADVERT_ALIAS_POSITION_TABLE[i].equals(position.substring(0, position.indexOf("_foot"))))) {
        adType = ADVERT_ALIAS_POSITION_TABLE[i + 1];
        try {
          // A non-numeric type string gives 0, the same as no match.
          return Integer.parseInt(adType);
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
        return 0;
      }
    }
    return 0;
  }

  public static boolean isRewardVideoAd(int adType) {
    //以下广告类型都当做激励视频广告来处理
    return adType == 159
        || adType == 1527
        || adType == 154
        || adType == 1526
        || adType == 151

        || adType == 22
        || adType == 153
        || adType == 1521
        || adType == 1522;
  }
}
