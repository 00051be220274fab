/*
 * Requests native ads from the JAD SDK for one slot and turns the returned materials into
 * NativeExtAdData items for a NativeExtAdListener. getAd checks that the SDK is present,
 * initializes it through JdAppImpl, builds a 16:9 slot and starts an asynchronous load. The load
 * callback applies the price threshold, the count limit and the banned-keyword filter, then
 * reports either onADLoaded or onADError. The listener and the JADNative are kept in fields, so
 * the callback and getECPM read whatever the latest getAd call stored.
 */
package com.galtedor.adsdk.ext.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeLoadListener;
import com.galtedor.adsdk.ext.JdAppImpl;
import com.galtedor.adsdk.ext.base.SdkParams;
import com.galtedor.adsdk.ext.comm.DensityUtil;
import com.galtedor.adsdk.ext.comm.MhExtLogUtil;
import com.galtedor.adsdk.ext.comm.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class JdNativeImpl {
    public final static String TAG = "NAI";
    private NativeExtAdListener mListener;
    /**
     * Holds the JADNative created by the latest getAd. The callback reads this field rather than a
     * local, and every produced item keeps a reference to it through setJdNativeData.
     */
    private JADNative mJdNativeAd;

    public void getAd(SdkParams ext, NativeExtAdListener listener) {
        Context context = ext.getContext();
        mListener = listener;
        // When the SDK classes are unavailable, the method reports 100162 synchronously and makes
        // no SDK call.
        if (!SystemUtil.isJdAAROk()) {
            MhExtLogUtil.i(TAG, "getAd, jd aar failed");
            if (mListener != null) {
                mListener.onADError(100162);
            }
            return;
        }
        try {
            JdAppImpl.get().init(ext);
            MhExtLogUtil.i(TAG, "jd width: " + ext.getViewContainerWidth());
            MhExtLogUtil.i(TAG, "jd height: " + ext.getViewContainerHeight());
            int width = ext.getViewContainerWidth();
            // Height follows width at 16:9 with integer division: a width of 720 gives 720*9/16 =
            // 405, and a width of 1 gives 0.
            int height = width * 9 / 16;

            // A zero width, or a width so small that the height rounds to 0, falls back to
            // 1280x720 pixels converted with DensityUtil.pxToDp.
            if (width == 0 || height == 0) {
                width = DensityUtil.pxToDp(context, 1280);
                height = DensityUtil.pxToDp(context, 720);
            }

            MhExtLogUtil.i(TAG, "jd width: " + width);
            MhExtLogUtil.i(TAG, "jd height: " + height);


            // The computed size goes into the slot's image size, and the slot ID is the placement
            // from SdkParams.
            JADSlot advSlot = new JADSlot.Builder()
                    .setSlotID(ext.getPosId())
                    .setImageSize(width, height)
                    .setAdType(2)
                    .build();


            //传入广告参数以及加载广告回调监听来创建NativeAd,加载广告
            mJdNativeAd = new JADNative(advSlot);
            // Results arrive through this listener. An exception thrown while building the slot or
            // starting the load is caught by the outer catch and reported as 100167.
            mJdNativeAd.loadAd(new JADNativeLoadListener() {
                @Override
                public void onLoadFailure(int code, String msg) {
                    // The SDK's code and message are only logged. The listener always receives
                    // 100168.
                    MhExtLogUtil.i(TAG, "jd error code: " + code + ", error: " + msg);
                    if (mListener != null) {
                        mListener.onADError(100168);
                    }
                }

                @Override
                public void onLoadSuccess() {
                    MhExtLogUtil.i(TAG, "jd onLoadSuccess");
                    try {
                        // A null ad or a null or empty data list ends the callback with 102006
                        // instead of a load.
                        if (mJdNativeAd == null || mJdNativeAd.getDataList() == null || mJdNativeAd.getDataList().isEmpty()) {
                            if (mListener != null) {
                                mListener.onADError(102006);
                            }
                            return;
                        }
                        // A null first material also ends with 102006. A null entry at a later
                        // index throws in the loop and reaches the catch, which reports the same
                        // code.
                        if (mJdNativeAd.getDataList().get(0) == null) {
                            if (mListener != null) {
                                mListener.onADError(102006);
                            }
                            return;
                        }

                        List<JADMaterialData> data = new ArrayList<>();
                        List<JADMaterialData> adResponse = mJdNativeAd.getDataList();
                        // One price covers the whole response, so every produced item gets the
                        // same ecpm.
                        int price = getECPM(mJdNativeAd);

                        MhExtLogUtil.i(TAG, "jd price =" + price + "  floor price=" + ext.getFloorPrice()+"  final price="+ext.getFinalPrice());

                        // A positive final price turns on bidding. The response is kept only when
                        // its price is strictly higher: for example, price 500 against final price
                        // 500 is rejected. A rejection calls onECPMFailed and leaves data empty,
                        // so the empty-result check below then also reports 102006.
                        if (ext.getFinalPrice() > 0) {
                            if (price > ext.getFinalPrice()) {
                                data.addAll(adResponse);
                                MhExtLogUtil.i(TAG, "jd succes price =" + price + "  floor price=" + ext.getFloorPrice()+"  final price="+ext.getFinalPrice());
                            } else if (mListener != null) {
                                mListener.onECPMFailed(ext.getFloorPrice(), ext.getFinalPrice(), price);
                                MhExtLogUtil.i(TAG, "bid fail getFloorPrice==" + ext.getFloorPrice() + "  getFinalPrice==" + ext.getFinalPrice() + "   getECPM=" + price);
                            }
                        } else {
                            data.addAll(adResponse);
                        }

                        List<NativeExtAdData> mFeedAdData = new ArrayList<>();
                        MhExtLogUtil.i(TAG, "getjd 3, size: " + ext.getAdCount());
                        // A requested count of 0 means 1, and the count is capped by the number of
                        // materials: requesting 3 with 2 materials gives 2.
                        int size = ext.getAdCount();
                        if (size == 0) {
                            size = 1;
                        }

                        if (data.size() < size) {
                            size = data.size();
                        }
                        MhExtLogUtil.i(TAG, "getjd 3, size: " + data.size());
                        for (int i = 0; i < size; i++) {
                            NativeExtAdData mAdMessage;
                            JADMaterialData response = data.get(i);
                            mAdMessage = new NativeExtAdData(context);

                            mAdMessage.setSdkParams(ext);
                            mAdMessage.setMute(ext.isMute());
                            mAdMessage.setTitle(response.getTitle());

                            // An empty title is replaced with fixed fallback text before the
                            // keyword check runs.
                            if (TextUtils.isEmpty(response.getTitle())) {
                                mAdMessage.setTitle("赞助商");
                            }
                            mAdMessage.setDescription(response.getDescription());

                            // Ban keywords are comma-separated. An item is skipped when its title
                            // or description contains any token, and a skipped item still uses one
                            // of the size iterations, so fewer items than size can come back.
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
                            // Every JAD item gets the same fixed icon.
                            mAdMessage.setIconUrl("http://static.sdkvendor.example/static/jd_logo_256.png");

                            // Only the first image URL is used. Without images, imageUrl stays
                            // unset.
                            if (response.getImageUrls() != null && !response.getImageUrls().isEmpty()) {
                                mAdMessage.setImageUrl(response.getImageUrls().get(0));
                            }

                            // Both prices come from SdkParams and the ecpm comes from the
                            // response, so the consumer sees the bid context. Up type 12 marks
                            // these items, whereas the Ks implementation uses 8 and 9.
                            mAdMessage.setFloorPrice(ext.getFloorPrice());
                            mAdMessage.setFinalPrice(ext.getFinalPrice());
                            mAdMessage.setEcpm(price);
                            mAdMessage.setInteractType(0);
                            mAdMessage.setUpType(12);
                            mAdMessage.setNativeType(0);
                            mAdMessage.setAction("查看详情");
                            mAdMessage.setJdNativeData(mJdNativeAd);

                            mFeedAdData.add(mAdMessage);
                        }

                        // Reached when every item was banned or the bid was rejected.
                        if (mFeedAdData.size() <= 0) {
                            if (mListener != null) {
                                mListener.onADError(102006);
                            }
                            return;
                        }
                        if (mListener != null) {
                            mListener.onADLoaded(mFeedAdData);
                        }

                    } catch (Exception e) {
                        // Any exception thrown while mapping is reported as 102006 rather than
                        // propagated into the SDK.
                        e.printStackTrace();
                        if (mListener != null) {
                            mListener.onADError(102006);
                        }
                    }


                }
            });


        } catch (Exception e) {
            // An exception from init or load setup is reported as 100167.
            MhExtLogUtil.e(TAG, "jd init load ad ", e);
            if (mListener != null) {
                mListener.onADError(100167);
            }
        }
    }

    /**
     * Reads the price from the JAD extra of the stored ad. It returns 0 when the argument is null
     * or when reading the extra throws.
     */
    private int getECPM(JADNative feedAd){
        int price=0;
        if (feedAd!=null){
            try{
                price=mJdNativeAd.getJADExtra().getPrice();
            }catch (Exception e){
                // price stays 0 when the extra info is unavailable
            }

        }

        return price;
    }
}
