/*
 * NativeAd for ads described by the app's own AdvertData. It resolves image paths against
 * ApiService.staticsImageBase and builds pipe-separated stat strings that use "-1" for missing
 * parts. Expiry is judged from the receive time against ReaderAdManager's cache expiry. Exposure
 * marks the ad as showing and records a show; a click hands the data to AdEventHandler, then logs
 * and records the click.
 */
package com.android.zhuishushenqi.module.advert.zhitou;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdEventHandler;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.ixlefen.Logger2;

public class ZhiTouNativeAd extends NativeAd {

    private static final String TAG = ZhiTouNativeAd.class.getSimpleName();

    @Override
    public String getFullImg() {
        String icon = getImg();
        // An absolute http or https address is kept as is. Anything else is treated as a path on
        // the image base, for example "/a.jpg" becomes staticsImageBase + "/a.jpg".
        if (icon != null && (icon.startsWith("http://") || icon.startsWith("https://"))) {
            return icon;
        }

        return ApiService.staticsImageBase + icon;
    }

    @Override
    public String getParam1_1() {
        AdvertData advert = getData();
        if (advert != null) {
            // Only adType 0 or 2 produces the detail string; any other type, or no data, gives
            // "-1". Example: ownerId "12", empty planId, productId "p9" and adPosition
            // "reader_foot" give "12|-1|p9|reader_foot".
            if (advert.adType == 0 || advert.adType == 2) {
                String ownerId = "-1";
                if (!TextUtils.isEmpty(advert.ownerId)) {
                    ownerId = advert.ownerId;
                }
                String planId = "-1";
                if (!TextUtils.isEmpty(advert.planId)) {
                    planId = advert.planId;
                }
                String productId = "-1";
                if (!TextUtils.isEmpty(advert.productId)) {
                    productId = advert.productId;
                }
                String adPosition = "" + advert.adPosition;
                return ownerId + "|" + planId + "|" + productId + "|" + adPosition;
            }
            return "-1";
        }
        return "-1";
    }

    @Override
    public String getParam1_2() {
        AdvertData advert = getData();
        if (advert != null) {
            String title = "-1";
            if (!TextUtils.isEmpty(advert.getTitle())) {
                title = advert.getTitle();
            }
            String url = "-1";
            if (!TextUtils.isEmpty(advert.getUrl())) {
                url = advert.getUrl();
            }
            // Example: an apk ad with a title and no URL gives "Title|-1|1".
            int isApk = isApk() ? 1 : 0;
            return title + "|" + url + "|" + isApk;
        }
        return "-1";
    }

    @Override
    public boolean isApk() {
        AdvertData advert = getData();
        if (advert != null)
            return TextUtils.equals(advert.jumpType, "apk");
        return false;
    }

    @Override
    public boolean isExpired() {
        // Elapsed whole seconds, using integer division. For example, 90500 ms gives 90, and the
        // ad counts as expired only if the cache time is below 90.
        long diffTime = (System.currentTimeMillis() - getRecvTime()) / 1000;
        return diffTime > ReaderAdManager.getInstance().getCacheExpireTime();
    }

    @Override
    public boolean isFootAd() {
        AdvertData advert = getData();
        if (advert != null && !TextUtils.isEmpty(advert.adPosition)) {
            // The suffix test ignores case, so "reader_FOOT" also counts as a foot ad.
            return advert.adPosition.toLowerCase().endsWith("foot");
        }
        return false;
    }

    /**
     * Both the position text and the pattern must equal adPosition and adType exactly. Without
     * data, it never matches.
     */
    public boolean matchAdPosition(String position, int adpattern) {
        AdvertData advert = getData();
        return advert != null && TextUtils.equals(position, advert.adPosition)
                && adpattern == advert.adType;
    }

    @Override
    public void onAdClick(View v) {
        Logger2.debug(TAG, "onAdClick");
    }

    @Override
    public void onAdExposured(View v) {
        setShowing(true);
        recordShow(v.getContext());
    }

    @Override
    public void processClick(Activity activity, View clickView) {
        // The handler acts on the ad data first, then the click is logged and recorded against the
        // clicked view.
        AdEventHandler.handleZhiTouAdvertNew(activity, getData());
        onAdClick(clickView);
        recordClick(clickView);
    }
}
