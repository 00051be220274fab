/*
 * Loads native ads from the Ks SDK for one placement and turns them into NativeExtAdData items for
 * a NativeExtAdListener. getAd checks that the SDK is present, initializes KsAdSDK with the app id
 * and name, and builds a KsScene for the numeric placement with a shake setting and an ad count.
 * It then starts an asynchronous load. The callback filters ads by price, maps their fields, drops
 * ads with banned keywords and stops after the first video ad, then reports onADLoaded or
 * onADError. The context and listener live in fields that the callback reads, so a later getAd on
 * the same instance changes where pending results go.
 */
package com.galtedor.adsdk.ext.nativ;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.model.NativeAdExtraData;
import com.galtedor.adsdk.ext.base.SdkParams;
import com.galtedor.adsdk.ext.comm.MhExtLogUtil;
import com.galtedor.adsdk.ext.comm.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class KsNativeImpl {
    public final static String TAG = "NAI";
    private NativeExtAdListener mListener;
    /**
     * Context from the latest getAd, used to construct each NativeExtAdData, while SDK init uses
     * its application context.
     */
    private Context mContext;

    /**
     * Returns a fixed string and touches no state.
     */
    public String forTest(){
        return "for test";
    }

    public void getAd(SdkParams ext, NativeExtAdListener listener) {
        mContext = ext.getContext();
        mListener = listener;

        // When the SDK classes are unavailable, the method reports 100162 synchronously and makes
        // no SDK call.
        if (!SystemUtil.isKsAAROk()) {
            MhExtLogUtil.i(TAG, "getAd, ks aar failed");
            if (mListener != null) {
                mListener.onADError(100162);
            }
            return;
        }
        Context context = mContext.getApplicationContext();
        try {
            String ksAppId = ext.getAppId();
            String ksAppName = ext.getAppName();
            String ksPosId = ext.getPosId();

            // Every "L" character is removed before parsing, so "L12345" becomes 12345. A
            // remainder that is not numeric throws NumberFormatException, and the outer catch
            // reports it as 100167.
            ksPosId = ksPosId.replace("L", "");
            Long posId = Long.valueOf(ksPosId);

            // The SDK is initialized on every getAd call, before the scene and load manager are
            // used.
            KsAdSDK.init(
                    context,
                    new SdkConfig.Builder()
                            .appId(ksAppId)
                            .appName(ksAppName)
                            .build());
            KsScene scene = new KsScene.Builder(posId).build();

            boolean isEnableShake = ext.isInteractShakeEffect();
            boolean isExtEnl = ext.isExtEnableShake();
            // Shake is enabled only when both the interaction flag and the extension flag are
            // true.
            boolean isSE = isEnableShake && isExtEnl;
            MhExtLogUtil.i(TAG, "ks  ad count=" + ext.getAdCount() + "  shake=" + isEnableShake + "  ext shake=" + isExtEnl + "  enable=" + isSE);

            // A failure while attaching the extra data is swallowed, so the load still proceeds
            // without the shake setting.
            try {
                NativeAdExtraData mkwai = new NativeAdExtraData();
                mkwai.setEnableShake(isSE);
                scene.setNativeAdExtraData(mkwai);

            } catch (Exception e) {
                // shake setting is optional
            }

            // The request is capped at 5 ads: a count of 8 asks for 5. Counts of 5 or less,
            // including 0, are passed through unchanged.
            if(ext.getAdCount()>5){
                scene.setAdNum(5);
            }else{
                scene.setAdNum(ext.getAdCount());
            }


            KsAdSDK.getLoadManager().loadNativeAd(scene,
                    new KsLoadManager.NativeAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            // The SDK's code and message are only logged. The listener receives
                            // 100168, and with no listener the failure is just logged.
                            MhExtLogUtil.i(TAG, "ks  code==" + code + "  msg==" + msg);

                            if (mListener != null) {
                                MhExtLogUtil.i(TAG, "mListener ERROR_CODE_AD_ERROR");
                                mListener.onADError(100168);
                            }
                            else{
                                MhExtLogUtil.i(TAG, "mListener null");
                            }
                        }

                        @Override
                        public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                            MhExtLogUtil.i(TAG, "ks  onNativeAdLoad");
                            try {
                                // A null or empty list ends with 102006 before any filtering.
                                if (adList == null || adList.isEmpty()) {
                                    if (mListener != null) {
                                        mListener.onADError(102006);
                                        MhExtLogUtil.i(TAG, "adList is null");
                                    }
                                    return;
                                }
                                List<KsNativeAd> data = new ArrayList<>();
                                // With a positive final price, each ad is priced on its own and
                                // kept only when its ECPM is strictly higher. Every rejected ad
                                // triggers its own onECPMFailed, so three low-priced ads give
                                // three onECPMFailed calls followed by 102006 from the empty
                                // check.
                                if (ext.getFinalPrice() > 0) {
                                    for (KsNativeAd ks : adList) {
                                        int price=getECPM(ks);
                                        MhExtLogUtil.i(TAG, "ks price =" + price + "  floor price=" + ext.getFloorPrice()+"  final price="+ext.getFinalPrice());
                                        if (price > ext.getFinalPrice()) {
                                            data.add(ks);
                                            MhExtLogUtil.i(TAG, "ks success price =" + price + "  floor price=" + ext.getFloorPrice()+"  final price="+ext.getFinalPrice());
                                        } else if (mListener != null) {
                                            mListener.onECPMFailed(ext.getFloorPrice(), ext.getFinalPrice(), price);
                                            MhExtLogUtil.i(TAG, "bid fail getFloorPrice==" + ext.getFloorPrice() + "  getFinalPrice==" + ext.getFinalPrice() + "   getECPM=" + price);
                                        }
                                    }
                                } else {
                                    MhExtLogUtil.i(TAG, "ks else  floor price=" + ext.getFloorPrice()+"  final price="+ext.getFinalPrice());
                                    // A final price of 0 or less keeps every returned ad without a
                                    // price check.
                                    data.addAll(adList);
                                }

                                if (data.isEmpty()){
                                    if (mListener != null) {
                                        mListener.onADError(102006);
                                        MhExtLogUtil.i(TAG, "adList no data  fail  may  bidding fail");
                                    }
                                    return;
                                }

                                // Items are built only when a listener exists. With a null
                                // listener, the ads are filtered and then dropped silently.
                                if (mListener != null && data.size() > 0) {
                                    NativeExtAdData mAdMessage;
                                    List<NativeExtAdData> mFeedAdData = new ArrayList<>();
                                    for (int i = 0; i < data.size(); i++) {
                                        KsNativeAd ad = data.get(i);
                                        mAdMessage = new NativeExtAdData(mContext);
                                        mAdMessage.setSdkParams(ext);
                                        mAdMessage.setMute(ext.isMute());
                                        mAdMessage.setTitle(ad.getAppName());
                                        mAdMessage.setFloorPrice(ext.getFloorPrice());
                                        mAdMessage.setFinalPrice(ext.getFinalPrice());
                                        // Unlike the JAD implementation, each item carries its own
                                        // ad's ECPM.
                                        mAdMessage.setEcpm(getECPM(ad));

                                        // The title is the app name for interaction type 1 and the
                                        // product name otherwise, overwriting the earlier app-name
                                        // title. An empty result falls back to fixed text.
                                        mAdMessage.setTitle(ad.getInteractionType() == 1 ? ad.getAppName() : ad.getProductName());
                                        if (TextUtils.isEmpty(mAdMessage.getTitle())) {
                                            mAdMessage.setTitle("赞助商");
                                        }
                                        mAdMessage.setDescription(ad.getAdDescription());

                                        // Ban keywords are comma-separated. An item is skipped
                                        // when its title or description contains any token, and
                                        // the loop moves on to the next ad.
                                        if (ext.getBanKeyWord() != null && ext.getBanKeyWord().length() > 0) {
                                            String[] banKeyWord = ext.getBanKeyWord().split(",");
                                            boolean isBan = false;
                                            for (int j = 0; j < banKeyWord.length; j++) {
                                                if ((mAdMessage.getTitle() != null && mAdMessage.getTitle().contains(banKeyWord[j])) ||
                                                        (mAdMessage.getDescription() != null && mAdMessage.getDescription().contains(banKeyWord[j]))) {
                                                    isBan = true;
                                                    break;
                                                }
                                            }
                                            if (isBan) {
                                                continue;
                                            }
                                        }

                                        // The icon set here is replaced by a fixed fallback
                                        // further down when the ad's icon URL is empty.
                                        mAdMessage.setIconUrl(ad.getAppIconUrl());
                                        mAdMessage.setAction(ad.getActionDescription());
                                        // Only the first image is used, and only when it is
                                        // non-null and valid. Otherwise imageUrl stays unset.
                                        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                                            KsImage image = ad.getImageList().get(0);
                                            if (image != null && image.isValid()) {
                                                mAdMessage.setImageUrl(image.getImageUrl());
                                            }
                                        }

                                        if (TextUtils.isEmpty(ad.getAppIconUrl())) {
                                            mAdMessage.setIconUrl("http://static.sdkvendor.example/static/logo_256.png");
                                        }

                                        // Ads with interaction type 1 are marked with interact
                                        // type 1 and get publisher and app details. If any getter
                                        // throws, the remaining details are skipped, but the item
                                        // is still added with the fields set so far.
                                        if (ad.getInteractionType() == 1) {
                                            MhExtLogUtil.i(TAG, "ks  DOWNLOAD");
                                            mAdMessage.setInteractType(1);
                                            try {
                                                String pu = ad.getCorporationName();
                                                mAdMessage.setPublisher(pu);

                                                // The package size is narrowed from long to int, so
                                                // values above Integer.MAX_VALUE wrap.
                                                int pkgSize = (int) ad.getAppPackageSize();
                                                mAdMessage.setPackage_size(pkgSize);

                                                String permissionInfoUrl = ad.getPermissionInfoUrl();
                                                mAdMessage.setPermission_url(permissionInfoUrl);

                                                String appPrivacyUrl = ad.getAppPrivacyUrl();
                                                mAdMessage.setPrivacy_url(appPrivacyUrl);

                                                String appVersion = ad.getAppVersion();
                                                mAdMessage.setApp_version(appVersion);

                                                String introductionInfoUrl = ad.getIntroductionInfoUrl();
                                                mAdMessage.setAppinfo_url(introductionInfoUrl);

                                                MhExtLogUtil.i(TAG, "ks  publisher==" + pu);
                                                MhExtLogUtil.i(TAG, "ks  pkgSize==" + pkgSize);
                                                MhExtLogUtil.i(TAG, "ks  permissionInfoUrl==" + permissionInfoUrl);
                                                MhExtLogUtil.i(TAG, "ks  appPrivacyUrl==" + appPrivacyUrl);
                                                MhExtLogUtil.i(TAG, "ks  appVersion==" + appVersion);
                                                MhExtLogUtil.i(TAG, "ks  appinfoUrl==" + introductionInfoUrl);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        } else {
                                            MhExtLogUtil.i(TAG, "ks  getInteractionType=" + ad.getInteractionType());
                                            mAdMessage.setInteractType(0);
                                        }
                                        // A material of type 1 gets native type 1 and up type 9.
                                        // It is added and ends the loop, so at most one such ad is
                                        // returned, after any earlier non-video ads: the list
                                        // [image, video, image] yields two items.
                                        if (ad.getMaterialType() == 1) {
                                            mAdMessage.setNativeType(1);
                                            mFeedAdData.add(mAdMessage);
                                            mAdMessage.setKsData(ad);
                                            mAdMessage.setUpType(9);
                                            MhExtLogUtil.i(TAG, "ks  video");
                                            // stop after the first video ad
                                            break;
                                        } else {
                                            // Other material types get up type 8 and native type
                                            // 0, and are appended after this branch.
                                            mAdMessage.setUpType(8);
                                            mAdMessage.setNativeType(0);
                                            mAdMessage.setKsData(ad);
                                        }
                                        mFeedAdData.add(mAdMessage);
                                    }
                                    // Reached when every ad was dropped by the keyword filter.
                                    if (mFeedAdData.size() <= 0) {
                                        if (mListener != null) {
                                            mListener.onADError(102006);
                                        }
                                        return;
                                    }
                                    if (mListener != null) {
                                        mListener.onADLoaded(mFeedAdData);
                                    }

                                }
                            } catch (Exception e) {
                                // Any exception thrown while mapping is reported as 102006 rather
                                // than propagated into the SDK.
                                e.printStackTrace();
                                if (mListener != null) {
                                    mListener.onADError(102006);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception from parsing, SDK init or load setup is reported as 100167.
            MhExtLogUtil.e(TAG, "ks init load ad ", e);
            if (mListener != null) {
                mListener.onADError(100167);
            }
        }
    }

    /**
     * Returns the ad's own ECPM, or 0 for a null ad.
     */
    private int getECPM(KsNativeAd feedAd){
        int price=0;
        if (feedAd!=null){
            price=feedAd.getECPM();
        }
        return price;
    }
}
