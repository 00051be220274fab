/*
 * Loads self-rendered (unified) native ads through the GDT SDK and turns each NativeUnifiedADData
 * into a NativeExtAdData for a NativeExtAdListener. Each getAd first destroys the ads of the
 * previous load through release, then starts a new NativeUnifiedAD. Its onADLoaded keeps a weak
 * reference to the returned list and fills wrappers with text, images and app details. It then
 * drops ads that match banned keywords, settles the price check and delivers the survivors or a
 * fixed error code. destroy() lets the caller free the last loaded ads.
 */
package com.galtedor.adsdk.ext.nativ;

import android.content.Context;

import com.galtedor.adsdk.ext.base.SdkParams;
import com.galtedor.adsdk.ext.comm.MhExtLogUtil;
import com.galtedor.adsdk.ext.comm.SystemUtil;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GdtNativeUnifiedImpl {
    public static final String TAG = "NAI";

    private Context                         mContext;
    private NativeExtAdListener             mListener;
    private SdkParams                       mSdkParams;
    /**
     * Holds the loader of the latest request; each getAd replaces it.
     */
    private NativeUnifiedAD nativeAD;
    /**
     * Weak reference to the last list the SDK delivered. release destroys those ads only while the
     * list is still reachable elsewhere, and does nothing once it has been collected.
     */
    private WeakReference<List<NativeUnifiedADData>> adList;
    /**
     * Returns 0 for a null response instead of throwing.
     */
    private int getECPM(NativeUnifiedADData response) {
        if(response != null){
            return response.getECPM();
        }else{
            return 0;
        }
    }

    /**
     * Destroys every ad in the last loaded list. Exceptions are caught, so a failure does not
     * propagate to getAd or destroy(), but it ends the loop for any remaining ads.
     */
    private void release() {
        try {
            if(adList != null){
                if(adList != null && adList .get() != null){
                    List<NativeUnifiedADData> nativeUnifiedADData = adList .get();
                    if(nativeUnifiedADData != null) {
                        for (NativeUnifiedADData data : nativeUnifiedADData) {
                            MhExtLogUtil.i(TAG, "gdt destroy");
                            data.destroy();
                        }
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Public way to free the ads of the last load; it does the same work as the release run before
     * each new request.
     */
    public void destroy(){
        release();
    }

    public void getAd(final SdkParams sdkParams, NativeExtAdListener listener) {
        mContext = sdkParams.getContext();
        mListener = listener;
        mSdkParams = sdkParams;
        if (SystemUtil.isGdtAAROk()) {
            try{
                GDTAdSdk.init(mContext.getApplicationContext(), mSdkParams.getAppId());
                NativeADUnifiedListener nade = new NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> list) {
                        try {
                            // The reference is stored before the empty check, so even an empty
                            // result replaces the list that release would destroy.
                            adList = new WeakReference<List<NativeUnifiedADData>>(list);
                            if (list == null || list.isEmpty()) {
                                if(mListener != null) mListener.onADError(102006);
                                return;
                            }

                            // Wrappers are only built when a listener is present; without one the
                            // loaded ads are dropped.
                            if(mListener != null && list.size() > 0){
                                List<NativeExtAdData> outDataList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    final NativeUnifiedADData nativeResponse = list.get(i);
                                    final NativeExtAdData adData = new NativeExtAdData(mContext);
                                    adData.setSdkParams(mSdkParams);
                                    adData.setTitle(nativeResponse.getTitle());
                                    adData.setDescription(nativeResponse.getDesc());
                                    adData.setImageUrl(nativeResponse.getImgUrl());
                                    adData.setIconUrl(nativeResponse.getIconUrl());
                                    adData.setFloorPrice(mSdkParams.getFloorPrice());
                                    adData.setFinalPrice(mSdkParams.getFinalPrice());
                                    adData.setEcpm(getECPM(nativeResponse));
                                    // App ads get interact type 1 and a fixed download label. When
                                    // the SDK supplies compliance info, they also get publisher,
                                    // size, permission, privacy, version and description links. A
                                    // null info object leaves those fields unset.
                                    if(nativeResponse.isAppAd()){
                                        adData.setInteractType(1);
                                        adData.setAction("立即下载");
                                        try{
                                            NativeUnifiedADAppMiitInfo adAppInfo = nativeResponse.getAppMiitInfo();
                                            if(adAppInfo != null){
                                                adData.setPublisher(adAppInfo.getAuthorName());
                                                adData.setPackage_size((int)adAppInfo.getPackageSizeBytes());
                                                adData.setPermission_url(adAppInfo.getPermissionsUrl());
                                                adData.setPrivacy_url(adAppInfo.getPrivacyAgreement());
                                                adData.setApp_version(adAppInfo.getVersionName());
                                                adData.setAppinfo_url(adAppInfo.getDescriptionUrl());
                                            }
                                        }catch(Exception e){
                                            e.printStackTrace();
                                        }
                                    }else{
                                        adData.setInteractType(0);
                                        adData.setAction("查看详情");
                                    }
                                    //过滤广告关键字
                                    if(sdkParams.getBanKeyWord() != null && sdkParams.getBanKeyWord().length() > 0){
                                        boolean isContain = false;
                                        // Comma-separated keywords are checked against the title
                                        // and description. A matching ad is skipped before the
                                        // price check below, so it sends neither a win nor a loss
                                        // notification.
                                        String[] keyWords = sdkParams.getBanKeyWord().split(",");
                                        for(int index = 0; index < keyWords.length; index ++){
                                            if((adData.getTitle() != null && adData.getTitle().contains(keyWords[index])) ||
                                                    (adData.getDescription() != null && adData.getDescription().contains(keyWords[index]))){
                                                isContain = true;
                                                break;
                                            }
                                        }
                                        if(isContain) continue;
                                    }
                                    // Fixed up type 4; pattern type 2 maps to native type 1 and
                                    // every other pattern to 0.
                                    adData.setUpType(4);
                                    if(nativeResponse.getAdPatternType() == 2){
                                        adData.setNativeType(1);
                                    }else{
                                        adData.setNativeType(0);
                                    }
                                    // The raw ad and the caller's download confirm setting are
                                    // passed to the wrapper.
                                    adData.setGDTUnifiedData(nativeResponse, sdkParams.getDownloadConfirm());

                                    int ecpm = getECPM(nativeResponse);
                                    // This is the same price check as the express loader. With a
                                    // positive final price, an ecpm at or below it is dropped
                                    // after a loss notification worth 1.5 to 2 times the ecpm (an
                                    // ecpm of 80 gives 120 to 159). A higher ecpm sends a win
                                    // notification and is kept.
                                    if(mSdkParams.getFinalPrice() > 0) {
                                        if (ecpm <= mSdkParams.getFinalPrice()) {
                                            int rnd = (int)((Math.random() * 0.5d + 1.5d) * ecpm);
                                            nativeResponse.sendLossNotification(rnd, 1, "2");
                                            if(mListener != null) mListener.onECPMFailed(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), ecpm);
                                        } else {
                                            nativeResponse.sendWinNotification(ecpm);
                                            outDataList.add(adData);
                                        }
                                    } else {
                                        outDataList.add(adData);
                                    }
                                }
                                // An empty output after filtering and the price check is reported
                                // as error 102006.
                                if(outDataList.size() > 0){
                                    if(mListener != null) mListener.onADLoaded(outDataList);
                                }else{
                                    if(mListener != null) mListener.onADError(102006);
                                }
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            // Any exception while building wrappers reports 102006.
                            if(mListener != null) mListener.onADError(102006);
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        MhExtLogUtil.i(TAG, "getGDTNativeUnifiedAD，onNoAD， err: " + adError.getErrorCode());
                        // The SDK's error code is only logged; the listener gets the fixed code
                        // 100168.
                        if(mListener != null) mListener.onADError(100168);
                    }
               };

                // Ads from the previous load are destroyed before the new loader is created, and
                // the new results then replace adList.
                release();
                nativeAD = new NativeUnifiedAD(mContext, mSdkParams.getPosId(), nade);
                nativeAD.setMinVideoDuration(0);
                nativeAD.setMaxVideoDuration(0);
                // Requests the ad count from the parameters; the results arrive in nade.
                nativeAD.loadData(mSdkParams.getAdCount());
            }catch(Exception e){
                MhExtLogUtil.e(TAG, "gdt init load ad ", e);
                // Setup or load failures report 100167.
                if(mListener != null) mListener.onADError(100167);
            }
        }else{
            MhExtLogUtil.i(TAG, "getAd, gdt aar failed");
            // When SystemUtil.isGdtAAROk() returns false, 100162 is reported and nothing is
            // loaded.
            if(mListener != null) mListener.onADError(100162);
        }
    }
}
