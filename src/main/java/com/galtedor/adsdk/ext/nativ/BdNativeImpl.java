/*
 * Requests feed ads from the Baidu mobads SDK and turns each NativeResponse into a NativeExtAdData
 * for the caller's NativeExtAdListener. getAd stores the context, listener and parameters in
 * fields, checks for the SDK library, applies permission settings and starts loadFeedAd. The
 * anonymous FeedAdListener then drops ads that match banned keywords, sorts each ad into a
 * download ad or a detail-view ad, and reports either the surviving list or a fixed error code.
 * Every outcome, setup failures included, reaches the caller only through the listener.
 */
package com.galtedor.adsdk.ext.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.galtedor.adsdk.ext.base.SdkParams;
import com.galtedor.adsdk.ext.comm.MhExtLogUtil;
import com.galtedor.adsdk.ext.comm.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class BdNativeImpl {
    /**
     * Log tag; the other native loaders in this package use the same value.
     */
    public static final String TAG = "NAI";

    /**
     * These are set on every getAd call, and the load callbacks read the fields rather than the
     * arguments. A later getAd on the same instance therefore sends the callbacks of an earlier
     * pending load to the new listener.
     */
    private Context                        mContext;
    private NativeExtAdListener            mListener;
    private SdkParams                      mSdkParams;

    /**
     * Parses the SDK's ECPM level string as an integer. A null or non-numeric value throws, which
     * is caught and turned into 0: "350" gives 350 and "" gives 0.
     */
    private int getECPM(NativeResponse nr) {
        try{
            return Integer.parseInt(nr.getECPMLevel());
        }catch(Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * An ad counts as a download ad only when its action type is 2 and its app version, publisher,
     * privacy link and permission link are all non-empty. A missing field or any exception leaves
     * the result false, so the ad takes the detail-view path.
     */
    private boolean isDownloadAd(NativeResponse nr){
        boolean result = false;
        try{
            if(nr.getAdActionType() == 2){
                if(!TextUtils.isEmpty(nr.getAppVersion())){
                    if(!TextUtils.isEmpty(nr.getPublisher())){
                        if(!TextUtils.isEmpty(nr.getAppPrivacyLink())){
                            if(!TextUtils.isEmpty(nr.getAppPermissionLink())){
                                result = true;
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
        }
        return result;
    }

    public void getAd(final SdkParams sdkParams, NativeExtAdListener listener) {
        mContext = sdkParams.getContext();
        mListener = listener;
        mSdkParams = sdkParams;
        // When SystemUtil.isBdAAROk() returns false, no request is made and the listener gets the
        // fixed code 100162.
        if (SystemUtil.isBdAAROk()) {
            try{
                mContext.getApplicationContext();
                // A new manager is built on each call, bound to the placement id from the
                // parameters, and its app id is set before loading.
                final BaiduNativeManager mBaiduManager = new BaiduNativeManager(mContext, mSdkParams.getPosId());
                mBaiduManager.setAppSid(mSdkParams.getAppId());

                // These static setters run before loadFeedAd, so the request goes out with the
                // caller's permission choices.
                MobadsPermissionSettings.setPermissionReadDeviceID(mSdkParams.getPermissionReadDeviceID());
                MobadsPermissionSettings.setPermissionStorage(mSdkParams.getPermissionStorage());
                MobadsPermissionSettings.setPermissionLocation(mSdkParams.getPermissionLocation());
                MobadsPermissionSettings.setPermissionAppList(mSdkParams.getPermissionAppList());

                //下载确认策略：需要确认时为2，否则为3
                int type = sdkParams.isDownloadConfirm() ? 2 : 3;
                mBaiduManager.loadFeedAd(new RequestParameters.Builder().downloadAppConfirmPolicy(type).build(), new BaiduNativeManager.FeedAdListener() {
                    @Override
                    public void onNativeLoad(List<NativeResponse> list) {
                        try{
                            // A null or empty result is reported as error 102006 and nothing is
                            // delivered.
                            if(list == null || list.size() == 0){
                                if(mListener != null) mListener.onADError(102006);
                                return;
                            }

                            // Wrappers are only built when a listener is present; without one the
                            // loaded ads are dropped.
                            if(mListener != null && list.size() > 0){
                                List<NativeExtAdData> outDataList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    final NativeResponse nativeResponse = list.get(i);
                                    final NativeExtAdData adData = new NativeExtAdData(mContext);
                                    adData.setSdkParams(sdkParams);
                                    adData.setMute(sdkParams.isMute());
                                    adData.setTitle(nativeResponse.getTitle());
                                    adData.setDescription(nativeResponse.getDesc());
                                    // Floor and final price come from the request parameters,
                                    // while ecpm comes from each ad.
                                    adData.setFloorPrice(sdkParams.getFloorPrice());
                                    adData.setFinalPrice(sdkParams.getFinalPrice());
                                    adData.setEcpm(getECPM(nativeResponse));
                                    //过滤广告关键字
                                    if(sdkParams.getBanKeyWord() != null && sdkParams.getBanKeyWord().length() > 0){
                                        boolean isContain = false;
                                        // The banned list is comma-separated, and an ad is skipped
                                        // if any keyword occurs in its title or description. For
                                        // example, with "loan,game" an ad titled "Quick loan"
                                        // never reaches the output.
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

                                    adData.setIconUrl(nativeResponse.getIconUrl());
                                    adData.setImageUrl(nativeResponse.getImageUrl());

                                    //图标为空时使用默认图标
                                    if(TextUtils.isEmpty(nativeResponse.getIconUrl())){
                                        adData.setIconUrl("http://static.example/static/logo_256.png");
                                    }

                                    // Download ads get interact type 1 and the app detail fields.
                                    // Because isDownloadAd already requires action type 2, the
                                    // download label is the one chosen here. It is then replaced
                                    // by the SDK's own button text when that text is non-empty.
                                    if (isDownloadAd(nativeResponse)){
                                        adData.setInteractType(1);
                                        adData.setAction(nativeResponse.getAdActionType() == 2 ? "立即下载" : "立即打开");
                                        String actionText = nativeResponse.getActButtonString();
                                        if(!TextUtils.isEmpty(actionText)){
                                            adData.setAction(actionText);
                                        }
                                        // A failure while reading app details is caught here, so
                                        // the ad is still delivered with whatever fields were set
                                        // before it.
                                        try{
                                            adData.setPublisher(nativeResponse.getPublisher());
                                            adData.setPackage_size((int)nativeResponse.getAppSize());
                                            adData.setPermission_url(nativeResponse.getAppPermissionLink());
                                            adData.setPrivacy_url(nativeResponse.getAppPrivacyLink());
                                            adData.setApp_version(nativeResponse.getAppVersion());
                                            adData.setAppinfo_url(nativeResponse.getAppFunctionLink());
                                        }catch(Exception e){
                                            e.printStackTrace();
                                        }
                                    }else{
                                        // All other ads become detail-view ads with interact type
                                        // 0 and a fixed label.
                                        adData.setInteractType(0);
                                        adData.setAction("查看详情");
                                    }
                                    adData.setNativeType(0);
                                    adData.setUpType(3);
                                    // The raw NativeResponse is handed to the wrapper together
                                    // with the fixed native type 0 and up type 3.
                                    adData.setBdData(nativeResponse);
                                    outDataList.add(adData);
                                }
                                // If keyword filtering removed every ad, the load is reported as
                                // error 102006 instead of an empty list.
                                if(outDataList.size() > 0){
                                    if(mListener != null) mListener.onADLoaded(outDataList);
                                }else{
                                    if(mListener != null) mListener.onADError(102006);
                                }
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNativeFail(int i, final String s) {
                        // A load failure and a no-fill (onNoAd) both map to the fixed code 100168.
                        // The SDK's own code is not passed on; only the reason text is logged.
                        MhExtLogUtil.i(TAG, "onNativeFail reason:" + s);
                        if(mListener != null) mListener.onADError(100168);
                    }
                    @Override
                    public void onLpClosed() {
                    }
                    @Override
                    public void onNoAd(int i, String msg) {
                        if(mListener != null) mListener.onADError(100168);
                    }
                    @Override
                    public void onVideoDownloadSuccess() {
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                    }
                });

            }catch(Exception e){
                MhExtLogUtil.e(TAG, "bd init load ad ", e);
                // Any exception during manager setup or the load call is reported as 100167.
                if(mListener != null) mListener.onADError(100167);
            }
        } else {
            MhExtLogUtil.i(TAG, "getAd, bd aar failed");
            if(mListener != null) mListener.onADError(100162);
        }
    }
}
