/*
 * Adapts one splash advert to the AdDataSource interface: it holds the loaded bitmap, title, URL,
 * jump type, ad ids and an optional SplashRecord, and builds pipe-separated report strings from
 * them. Several interface methods return fixed values such as "" or "-1", and "-1" also replaces
 * any missing id or text.
 */
package com.sollalix.zhuishushenqi.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.SplashRecord;
import com.ixlefen.AdDataSource;

public class SplashAdvert implements AdDataSource {
    public int advType;
    private Bitmap bitmap;
    public String jumpType;
    public String mTitle;
    public String mUrl;
    public String requestTime;
    private SplashRecord splashRecord;
    public String videoPlayTime;

    /**
     * Starts at -1, so getParam1_1 returns just "-1" and adTypeForCptOrCpm returns -1 until a
     * caller assigns it.
     */
    public int adType = -1;
    public String adposition;
    public String ownerId;
    public String planId;
    public String productId;

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getAdDesc() {
        return "";
    }

    public String getAdPackage() {
        return "";
    }

    public int getAdSourceType() {
        return 0;
    }

    /**
     * Always 0, independent of the adType field, which is exposed through adTypeForCptOrCpm
     * instead.
     */
    public int getAdType() {
        return 0;
    }

    public String getBookId() {
        return "-1";
    }

    public String getCorporationName() {
        return "";
    }

    /**
     * Only adType 0 or 2 builds the joined string, with each empty or null id replaced by "-1".
     * For example, ownerId "7", planId null and productId "p" give "7|-1|p|dl_adr_Splash"; any
     * other adType gives "-1".
     */
    public String getParam1_1() {
        String defaultValue = "-1";
        if (this.adType == 0 || this.adType == 2) {
            String ownerId = TextUtils.isEmpty(this.ownerId) ? "-1" : this.ownerId;
            String planId = TextUtils.isEmpty(this.planId) ? "-1" : this.planId;
            String productId = TextUtils.isEmpty(this.productId) ? "-1" : this.productId;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(ownerId);
            stringBuilder.append("|");
            stringBuilder.append(planId);
            stringBuilder.append("|");
            stringBuilder.append(productId);
            stringBuilder.append("|dl_adr_Splash");
            return stringBuilder.toString();
        }
        return defaultValue;
    }

    public String getParam1_2() {
        String title = TextUtils.isEmpty(this.mTitle) ? "-1" : this.mTitle;
        String url = TextUtils.isEmpty(this.mUrl) ? "-1" : this.mUrl;
        // The last part is "1" only when jumpType equals "apk"; TextUtils.equals accepts a null
        // jumpType and then yields "0". For example, title "T" with no URL gives "T|-1|0".
        return title + "|" + url + "|" + (TextUtils.equals("apk", this.jumpType) ? "1" : "0");
    }

    public String getPlaceId() {
        // Falls back to "-1" when no SplashRecord has been set.
        return this.splashRecord != null ? this.splashRecord.getSplashId() : "-1";
    }

    public SplashRecord getSplashRecord() {
        return this.splashRecord;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setSplashRecord(SplashRecord splashRecord) {
        this.splashRecord = splashRecord;
    }

    @Override
    public int adTypeForCptOrCpm() {
        return adType;
    }
}
