/*
 * Loads template (express) native ads through the GDT SDK and settles a price check for each
 * returned view. It renders the kept views and delivers them to a NativeExtAdListener only after
 * every render has finished. onADLoaded stores the expected count in mGdtNativeExpressSize and
 * calls render on each kept view. onRenderSuccess appends a wrapper to the shared datas list and
 * onRenderFail lowers the expected count; whichever callback makes the two counts meet delivers
 * the list. Later click, exposure and close events are matched back to their wrapper by view
 * identity.
 */
package com.galtedor.adsdk.ext.nativ;

import android.content.Context;

import com.galtedor.adsdk.ext.base.SdkParams;
import com.galtedor.adsdk.ext.comm.MhExtLogUtil;
import com.galtedor.adsdk.ext.comm.SystemUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeExpressImpl {
    public static final String TAG = "NAI";

    private Context                         mContext;
    private NativeExtAdListener             mListener;
    private SdkParams                       mSdkParams;
    /**
     * Number of views still expected to finish rendering. It is set after price filtering and
     * lowered on each render failure.
     */
    private int                             mGdtNativeExpressSize = 0;


    /**
     * Video settings applied to every request: autoplay starts muted and the detail page plays
     * with sound. The policy value 0 is passed to the SDK unchanged.
     */
    private VideoOption getVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(0);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);
        return builder.build();
    }

    public void getAd(final SdkParams sdkParams, NativeExtAdListener listener) {
        mContext = sdkParams.getContext();
        mListener = listener;
        mSdkParams = sdkParams;
        if (SystemUtil.isGdtAAROk()) {
            try{
                mContext.getApplicationContext();
                // The SDK is initialised with the application context and app id before each
                // request.
                GDTAdSdk.init(mContext.getApplicationContext(), mSdkParams.getAppId());
                // Shared by all callbacks of this request. It holds the rendered wrappers, is the
                // list passed to onADLoaded, and is searched when click, exposure and close events
                // arrive.
                final List<NativeExtAdData> datas = new ArrayList<>();
                NativeExpressAD.NativeExpressADListener nade = new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        try {
                            if (list == null || list.isEmpty()) {
                                if(mListener != null) mListener.onADError(102006);
                                return;
                            }
                            // Clearing here keeps a new load result from mixing with wrappers from
                            // an earlier one.
                            datas.clear();
                            final List<NativeExpressADView> adList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                final NativeExpressADView ad = list.get(i);
                                // With a positive final price, each ad bids against it: an ecpm at
                                // or below the price loses, and anything above wins and is kept.
                                // With no final price, every ad is kept and no notification is
                                // sent.
                                if(mSdkParams.getFinalPrice() > 0) {
                                    if (ad.getECPM() <= mSdkParams.getFinalPrice()) {
                                        // The reported loss price is 1.5 to 2 times the ad's own
                                        // ecpm, truncated; for example, an ecpm of 100 gives a
                                        // value from 150 to 199.
                                        int rnd = (int)((Math.random() * 0.5d + 1.5d) * ad.getECPM());
                                        ad.sendLossNotification(rnd, 1, "2");
                                        // Each losing ad triggers its own onECPMFailed call.
                                        if(mListener != null) mListener.onECPMFailed(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), ad.getECPM());
                                    } else {
                                        ad.sendWinNotification(ad.getECPM());
                                        adList.add(ad);
                                    }
                                } else {
                                    adList.add(ad);
                                }
                            }
                            // If every ad lost, nothing is rendered and error 102006 is reported.
                            if(adList.size() == 0) {
                                if(mListener != null) mListener.onADError(102006);
                                return;
                            }
                            // The count must be stored before render is called, because the render
                            // callbacks compare against it.
                            mGdtNativeExpressSize = adList.size();
                            for (int i = 0; i < adList.size(); i++) {
                                adList.get(i).render();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mListener != null) mListener.onADError(102006);
                        }
                    }

                    @Override
                    public void onRenderFail(final NativeExpressADView nativeExpressADView) {
                        try{
                            // A failed render lowers the expected count. If the successful renders
                            // already equal the new count, the list is delivered now, or error
                            // 102006 is reported when none remain. For example, three views with
                            // two successes and then one failure give 2 == 2 and deliver two ads.
                            mGdtNativeExpressSize = mGdtNativeExpressSize - 1;
                            if(datas.size() == mGdtNativeExpressSize){
                                MhExtLogUtil.i(TAG, "getGdtNativeExpressAD, left size: " + mGdtNativeExpressSize);
                                if(mGdtNativeExpressSize == 0){
                                    if (mListener != null) mListener.onADError(102006);
                                } else {
                                    if(mListener != null) mListener.onADLoaded(datas);
                                }
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        try{
                            final NativeExtAdData adData = new NativeExtAdData(mContext);
                            adData.setSdkParams(sdkParams);
                            adData.setUpType(6);
                            adData.setNativeType(2);
                            adData.setGDTExpressData(nativeExpressADView);
                            adData.setFloorPrice(mSdkParams.getFloorPrice());
                            adData.setFinalPrice(mSdkParams.getFinalPrice());
                            adData.setEcpm(nativeExpressADView.getECPM());
                            datas.add(adData);
                            // Delivery happens only when the last expected render completes. With
                            // three expected views, the first two successes wait and the third
                            // triggers onADLoaded.
                            if(datas.size() == mGdtNativeExpressSize){
                                MhExtLogUtil.i(TAG, "getGdtNativeExpressAD, listener");
                                if(mListener != null) mListener.onADLoaded(datas);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onADClicked(final NativeExpressADView nativeExpressADView) {
                        try{
                            // Wrappers are matched by reference to the view the event came from,
                            // and the click is forwarded to each match.
                            for(int i = 0; i < datas.size(); i ++){
                                if(datas.get(i).getGDTExpressData() == nativeExpressADView){
                                    datas.get(i).onExpressClicked();
                                }
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onADExposure(final NativeExpressADView nativeExpressADView) {
                        try{
                            // Same identity lookup as for clicks, forwarding the exposure.
                            for(int i = 0; i < datas.size(); i ++){
                                if(datas.get(i).getGDTExpressData() == nativeExpressADView){
                                    datas.get(i).onExpressExposure();
                                }
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onADClosed(final NativeExpressADView nativeExpressADView) {
                        try{
                            // Same identity lookup, forwarding the close event.
                            for(int i = 0; i < datas.size(); i ++){
                                if(datas.get(i).getGDTExpressData() == nativeExpressADView){
                                    datas.get(i).onExpressClosed();
                                }
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        MhExtLogUtil.i(TAG, "getGDTNativeExpressAD，onNoAD， err: " + adError.getErrorCode());
                        if(mListener != null) {
                            // Here the SDK's own error code is passed to the listener unchanged,
                            // unlike the fixed codes used elsewhere in this class.
                            mListener.onADError(adError.getErrorCode());
                        }
                    }
                };
                // The loader is built with nade, so every load, render and interaction event of
                // this request goes to that listener.
                NativeExpressAD nativeAD = new NativeExpressAD(mContext, new ADSize(-1, -2), mSdkParams.getPosId(), nade);
                nativeAD.setVideoOption(getVideoOption());
                nativeAD.setMaxVideoDuration(0);
                nativeAD.setMinVideoDuration(0);
                // Requests the number of ads given by the parameters; the results arrive in nade.
                nativeAD.loadAD(mSdkParams.getAdCount());
            }catch(Exception e){
                MhExtLogUtil.e(TAG, "gdt init load ad ", e);
                e.printStackTrace();
            }
        }else{
            MhExtLogUtil.i(TAG, "getAd, gdt aar failed");
            // When SystemUtil.isGdtAAROk() returns false, no SDK call is made and 100162 is
            // reported.
            if(mListener != null) mListener.onADError(100162);
        }
    }
}
