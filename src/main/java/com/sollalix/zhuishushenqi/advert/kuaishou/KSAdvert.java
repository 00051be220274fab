/*
 * Advert model whose record and click hooks do nothing, whose place id is the advert show id and
 * whose full image is the plain image.
 */
package com.sollalix.zhuishushenqi.advert.kuaishou;

import android.content.Context;
import android.view.View;

import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;
import com.ixlefen.AdDataSource;

public class KSAdvert extends BaseAdvert implements AdDataSource {

  @Override
  public int getAdType() {
    getAdvertType(getPosition());
    return 0;
  }

  @Override
  public int adTypeForCptOrCpm() {
    return -1;
  }

  @Override
  public void recordClick(View adView) {
  }

  @Override
  public void onAdClick(View adView) {
  }

  /**
   * A positive inherited source type is returned as is, for example 7 stays 7. Zero or a negative
   * value falls back to 32.
   */
  public int getAdSourceType() {
    int adSourceType = super.getAdSourceType();
    if (adSourceType > 0) {
      return adSourceType;
    }
    return 32;
  }

  @Override
  public String getPlaceId() {
    return getAdvertShowId();
  }

  public String getParam1_1() {
    return super.getParam1_1();
  }

  @Override
  public String getParam1_2() {
    return super.getParam1_2();
  }

  @Override
  public String getFullImg() {
    return getImg();
  }

  @Override
  public void recordShow(Context context) {

  }

  @Override
  public void recordShow(View adView) {

  }

  @Override
  public void processClick(View clickView) {

  }
}
