/*
 * Advert model that takes its ad type from the position, uses the show id as place id and the
 * plain image as full image, and leaves every record and click hook empty.
 */
package com.sollalix.zhuishushenqi.advert.topon;

import android.content.Context;
import android.view.View;

import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;
import com.ixlefen.AdDataSource;

public class TopOnAdvert extends BaseAdvert implements AdDataSource {

  @Override
  public int getAdType() {
    return getAdvertType(getPosition());
  }

  @Override public int adTypeForCptOrCpm() {
    return -1;
  }

  @Override public void recordShow(Context context) {

  }

  @Override public void recordClick(View adView) {

  }

  @Override public void onAdClick(View adView) {

  }

  @Override public String getFullImg() {
    return getImg();
  }

  /**
   * A positive inherited source type wins; zero or below falls back to 56.
   */
  public int getAdSourceType(){
    int adSourceType = super.getAdSourceType();
    if(adSourceType > 0){
      return adSourceType;
    }
    return 56;
  }

  @Override public String getPlaceId() {
    return getAdvertShowId();
  }

  @Override
  public void recordShow(View adView){

  }

  @Override
  public void processClick(View clickView){

  }
}
