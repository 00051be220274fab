/*
 * Builds built-in reader ads that promote VIP membership and are not fetched from an ad network.
 * There are two: a bottom banner (ad type 1) and a chapter-change ad (type 2), both with source
 * type 5, place id "5" and a drawable image. Shows and clicks are logged through
 * ReaderAdDataHandler as event types 1 and 2, and a click opens the VIP center.
 */
package com.android.zhuishushenqi.module.advert.local;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdDataHandler;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.ixlefen.Logger2;
import com.ixlefen.GlobalConfig;
import com.ixlefen.PayClickTracker;
import com.ixlefen.SharedPreferencesUtil;
import com.zhuishushenqi.R;

public class LocalNativeAd extends NativeAd {

    private final static String TAG = LocalNativeAd.class.getSimpleName();

    /**
     * The place id "5" is what isLocalAd tests, so every ad built here is recognised as local.
     */
    private static final String DEFAULT_PLACEID = String.valueOf(5);
    private static final String MINENO_LOCAL_READER_BANNER_AD = "mineno_local_reader_banner_ad";
    private static final String MINENO_LOCAL_CHAPTER_CHANGE_AD = "mineno_local_reader_chapterchange_ad";

    private int mImageResId;
    private int mIconResId;

    private LocalNativeAd() {
        setAdSourceType(5);
    }

    public static LocalNativeAd createBannerAd() {
        LocalNativeAd ad = new LocalNativeAd();
        ad.setImageResId(R.drawable.reader_local_ad);
        ad.setUmengKey(MINENO_LOCAL_READER_BANNER_AD);
        ad.setAdType(1);
        ad.setPlaceId(DEFAULT_PLACEID);
        ad.setIconResId(-1);

        LocalAdvertData data = new LocalAdvertData();
        data.setTitle(getString(R.string.local_ad_title));
        data.setDesc(getString(R.string.local_ad_desc));
        ad.setData(data);
        return ad;
    }

    public static LocalNativeAd createBannerAdIfNull(LocalNativeAd ad) {
        return ad == null ? createBannerAd() : ad;
    }

    public static NativeAd createChapterChangeAd() {
        LocalNativeAd ad = new LocalNativeAd();
        ad.setImageResId(R.drawable.reader_local_ad);
        ad.setUmengKey(MINENO_LOCAL_CHAPTER_CHANGE_AD);
        ad.setAdType(2);
        ad.setPlaceId(DEFAULT_PLACEID);
        ad.setIconResId(-1);

        LocalAdvertData data = new LocalAdvertData();
        data.setTitle(getString(R.string.local_ad_title));
        data.setDesc(getString(R.string.local_ad_desc));
        ad.setData(data);
        return ad;
    }

    /**
     * Reads text through the app-wide context, so the factories need GlobalConfig to hold a
     * context first.
     */
    private static String getString(int resId) {
        Context context = GlobalConfig.getInstance().getContext();
        return context.getString(resId);
    }

    public int getIconResId() {
        return mIconResId;
    }

    public int getImageResId() {
        return mImageResId;
    }

    /**
     * Matches on place id alone, so any NativeAd with place id "5" counts as local; a null ad
     * throws.
     */
    public static boolean isLocalAd(NativeAd ad) {
        return ad.getPlaceId() != null && TextUtils.equals(ad.getPlaceId(), DEFAULT_PLACEID);
    }

    @Override
    public void onAdClick(View view) {
        Logger2.debug(TAG, "onAdClick");
    }

    @Override
    public void onAdExposured(View view) {
        // The isShow flag limits each instance to one show record, however many exposures arrive.
        if (!isShow) {
            isShow = true;
            recordShow(view.getContext());
        }
    }

    /**
     * Both param getters return "-1", so local ads carry no external ad details.
     */
    @Override
    public String getParam1_1() {
        return "-1";
    }

    @Override
    public String getParam1_2() {
        return "-1";
    }

    @Override
    public boolean isFootAd() {
        return true;
    }

    /**
     * A click always opens the VIP center with the reader source, then updates the VIP ad record,
     * logs the click and records event type 2.
     */
    @Override
    public void processClick(Activity activity, View view) {
        PayClickTracker payClickTracker = new PayClickTracker(activity);
        payClickTracker.openVipCenter("reader");
        ReaderAdDataHandler.getInstance().updateVipRecordAd(this);
        onAdClick(view);
        recordClick(view);
    }

    @Override
    public void recordClick(View view) {
        Logger2.debug(TAG, "recordClick");
        ReaderAdDataHandler.getInstance().recordAdInfo(this, 2);
    }

    @Override
    public void recordShow(Context context) {
        Logger2.debug(TAG, "recordShow");
        ReaderAdDataHandler.getInstance().recordAdInfo(this, 1);
    }

    public void setIconResId(int iconResId) {
        mIconResId = iconResId;
    }

    public void setImageResId(int imageResId) {
        mImageResId = imageResId;
    }


    /**
     * Computes the landing URL on every call by filling the VIP center URL template with whether
     * the online switch equals "1". For example, "1" yields true, while an empty or missing value
     * yields false.
     */
    public static class LocalAdvertData extends AdvertData {

        @Override
        public String getUrl() {
            Context context = GlobalConfig.getInstance().getContext();
            String switchEnable = (String) SharedPreferencesUtil.getOnlineParam(context, "ydmm_pay_switch", "");
            return String.format(PayClickTracker.vipCenterH5Url, "1".equals(switchEnable));
        }
    }
}
