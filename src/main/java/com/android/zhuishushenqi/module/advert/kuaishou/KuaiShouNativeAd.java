/*
 * Wraps Kuaishou SDK native ads in the app's NativeAd model so reader ad code can handle them like
 * ads from other sources. createAdverts filters a batch and passes each item to createKsAdvert.
 * That method copies the text, image and download flag into an AdvertData, stamps the receive
 * time, ids and source, and keeps the SDK object as the response. registerViewForInteraction later
 * takes that stored response and binds the given views to it, turning SDK click and show callbacks
 * into recordClick and recordShow.
 */
package com.android.zhuishushenqi.module.advert.kuaishou;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdImageManager;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.AdvertData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KuaiShouNativeAd extends NativeAd {

    private static final String TAG = KuaiShouNativeAd.class.getSimpleName();

    /**
     * Returns a new list and never null, though it may be empty. Null entries and items whose
     * conversion fails are dropped, so the result can be shorter than the input. The first id
     * argument is passed on as the umeng key and the second as the place id.
     */
    public static List<NativeAd> createAdverts(List<KsNativeAd> list, String placeId, String placeId1, boolean downloadImage, int expireTime, int adSourceType, Map<String, Object> extraMap) {
        List<NativeAd> nativeAds = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return nativeAds;
        }
        for (KsNativeAd ksNativeAd : list) {
            if (ksNativeAd == null) {
                continue;
            }
            KuaiShouNativeAd nativeAd = createKsAdvert(ksNativeAd, placeId, placeId1, downloadImage, expireTime, adSourceType, extraMap);
            if (nativeAd != null) {
                nativeAds.add(nativeAd);
            }
        }
        return nativeAds;
    }

    public static KuaiShouNativeAd createKsAdvert(KsNativeAd data, String umengKey, String placeId, boolean downloadImage, int expireTime, int adSourceType, Map<String, Object> extraMap) {
        if (data == null) {
            return null;
        }
        KuaiShouNativeAd nativeAd = null;
        try {
            AdvertData advertData = new AdvertData();
            advertData.setDesc(data.getAdDescription());
            // Type 1 takes the title from the app name. Type 2 uses the ad description as the
            // title and the action description as the body. Any other type keeps no title and the
            // ad description set above.
            int interactionType = data.getInteractionType();
            if (interactionType == 1) {//下载
                advertData.setTitle(data.getAppName());
                advertData.setDesc(data.getAdDescription());
            } else if (interactionType == 2) {
                advertData.setTitle(data.getAdDescription());
                advertData.setDesc(data.getActionDescription());
            }
            int materialType = data.getMaterialType();
            if (materialType == 1) {

                Log.d("devlog", "=========================================================快手视频广告");
            } else {

                Log.d("devlog", "=========================================================快手图片广告");

            }
            // If every image URL is empty, the loop ends holding the last image's empty value.
            // With no images at all, both img and iconUrl stay the empty string.
            List<KsImage> list1 = data.getImageList();
            String img = "";
            String iconUrl = "";
            if (list1 != null && !list1.isEmpty()) {
                // first non-empty image url is used for both image and icon
                for (KsImage image : list1) {
                    iconUrl = image.getImageUrl();
                    img = iconUrl;
                    if (!TextUtils.isEmpty(iconUrl)) {
                        break;
                    }
                }
            }
            advertData.setImg(img);
            // Only download-type ads (interaction type 1) are flagged as APK.
            advertData.setIsApk(data.getInteractionType() == 1 ? true : false);

            nativeAd = new KuaiShouNativeAd();
            nativeAd.expireTime = expireTime;
            nativeAd.setData(advertData);
            nativeAd.setIconUrl(iconUrl);
            nativeAd.setResponse(data);
            nativeAd.setUmengKey(umengKey);
            nativeAd.setRecvTime(System.currentTimeMillis());
            nativeAd.setAdSourceType(adSourceType);
            nativeAd.setPlaceId(placeId);
            nativeAd.setExtraSensorsData(extraMap);

            if (downloadImage) {
                AdImageManager.getInstance().downloadImage(nativeAd.getFullImg());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        return nativeAd;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void onAdClick(View view) {
    }

    /**
     * Exposure reported by the host view records a show on its own; the SDK's onAdShow callback
     * below also records one.
     */
    @Override
    public void onAdExposured(View view) {
        recordShow(view.getContext());
    }

    /**
     * Does nothing unless ad is a KuaiShouNativeAd holding a KsNativeAd response and both a
     * container and a non-empty click view list are given. Any exception while binding is printed
     * and dropped. The SDK object comes from ad, but the callbacks report clicks and shows on this
     * instance.
     */
    public void registerViewForInteraction(final Advert ad, final NativeAdContainer container, List<View> clickViews) {
        if (!(ad instanceof KuaiShouNativeAd))
            return;

        if (null == clickViews || container == null || clickViews.isEmpty()) {
            return;
        }
        try {
            KuaiShouNativeAd sdkAd = (KuaiShouNativeAd) ad;
            Object adObject = sdkAd.response;
            if (adObject instanceof KsNativeAd) {
                ((KsNativeAd) adObject).registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                        recordClick(container);
                    }

                    @Override
                    public void onAdShow(KsNativeAd ksNativeAd) {
                        // The showing flag is set before the show is recorded.
                        setShowing(true);
                        recordShow(container.getContext());
                    }

                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                        return false;
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                    }
                });
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
