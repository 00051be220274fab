/*
 * Builds sign-in-task ad wrappers from ByteDance feed ads and handles their interaction callbacks.
 * createTouTiaoVideoAdverts passes each non-null feed ad to createTouTiaoVideoAdvert. That method
 * copies the title, description, APK flag, icon and first usable image into an AdvertData and
 * wraps it in an instance of this class. Click and exposure callbacks here report through
 * AdStatHelper.reportDefaultError, not through the parent's click and show recording.
 */
package com.android.zhuishushenqi.module.advert.toutiao;

import android.text.TextUtils;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdImageManager;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.ixlefen.AdStatHelper;

import java.util.ArrayList;
import java.util.List;

public class SignInTaskTouTiaoVideoAdvert extends TouTiaoNativeVideoAd {

    /**
     * Holds 9 after construction: the base constructor calls setAdSourceType(9), which dispatches
     * to the override below, and because this field has no initializer that value is kept.
     */
    private int adSourceType;

    public SignInTaskTouTiaoVideoAdvert(boolean isVideoAd) {
        super(isVideoAd);
    }

    /**
     * Returns null only for a null feed ad. Unlike TouTiaoNativeVideoAd's factory, it sets no
     * extra sensors data, view width or view height.
     */
    public static SignInTaskTouTiaoVideoAdvert createTouTiaoVideoAdvert(TTFeedAd nativeAd, String umengKey, String placeId, boolean loadImg) {
        if (nativeAd == null) {
            return null;
        }
        AdvertData advertData = new AdvertData();
        advertData.setDesc(nativeAd.getDescription());
        advertData.setTitle(nativeAd.getTitle());
        advertData.setIsApk(nativeAd.getInteractionType() == 4);
        TTImage icon = nativeAd.getIcon();
        String iconUrl = "";
        if (icon != null && icon.isValid()) {
            iconUrl = icon.getImageUrl();
        }
        String img = "";
        List<TTImage> list = nativeAd.getImageList();
        if (list != null && !list.isEmpty()) {
            // Takes the URL of the first valid image whose URL is non-empty. If no valid image has
            // a non-empty URL, img holds the last valid image's URL, or stays "" when no image is
            // valid.
            for (TTImage image : list) {
                if (image != null && image.isValid()) {
                    img = image.getImageUrl();
                    if (!TextUtils.isEmpty(img)) {
                        break;
                    }
                }
            }
        }
        advertData.setImg(img);
        SignInTaskTouTiaoVideoAdvert touTiaoNativeAd;
        // Image mode 5 gives an instance flagged as video, registered as the feed ad's video
        // listener so playback callbacks reach it; any other mode gives a non-video instance and
        // registers no listener.
        if (5 == nativeAd.getImageMode()) {
            touTiaoNativeAd = new SignInTaskTouTiaoVideoAdvert(true);
            nativeAd.setVideoAdListener(touTiaoNativeAd);
        } else {
            touTiaoNativeAd = new SignInTaskTouTiaoVideoAdvert(false);
        }
        touTiaoNativeAd.setData(advertData);
        touTiaoNativeAd.setResponse(nativeAd);
        touTiaoNativeAd.setIconUrl(iconUrl);
        touTiaoNativeAd.setUmengKey(umengKey);
        touTiaoNativeAd.setRecvTime(System.currentTimeMillis());
        touTiaoNativeAd.setPlaceId(placeId);
        // When loadImg is set, starts a download of the ad's full image through AdImageManager
        // after all fields are filled.
        if (loadImg) {
            AdImageManager.getInstance().downloadImage(touTiaoNativeAd.getFullImg());
        }
        return touTiaoNativeAd;
    }

    /**
     * Null or empty input gives an empty list, never null. Null entries are skipped, so the result
     * can be shorter than the input.
     */
    public static List<NativeAd> createTouTiaoVideoAdverts(List<TTFeedAd> list, String umengKey, String placeId,
            boolean loadImg) {
        List<NativeAd> adverts = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TTFeedAd feedAd : list) {
                if (feedAd != null) {
                    SignInTaskTouTiaoVideoAdvert advert = createTouTiaoVideoAdvert(feedAd, umengKey, placeId, loadImg);
                    if (advert != null) {
                        adverts.add(advert);
                    }
                }
            }
        }
        return adverts;
    }

    @Override
    public int getAdSourceType() {
        return adSourceType;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        // Both click callbacks report code 2 and exposure reports code 1 through AdStatHelper,
        // passing this ad; no click or show is recorded here.
        AdStatHelper.reportDefaultError(this, 2);
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        AdStatHelper.reportDefaultError(this, 2);
    }

    @Override
    public void onAdExposured(View view) {
        AdStatHelper.reportDefaultError(this, 1);
    }

    @Override
    public void setAdSourceType(int adSourceType) {
        this.adSourceType = adSourceType;
    }
}
