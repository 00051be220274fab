/*
 * Holds one ad click record: ad identifiers, title and description text, URL, package names, book
 * and chapter context, apk and reward flags, and a click time. getAdSdkTypeInt turns the SDK type
 * string into an int with 0 as the fallback, and getDateString formats the click time through
 * DateTimeUtil. AdClickInfo collects these records and matches them by adPackage. It is
 * Serializable without a declared serialVersionUID.
 */
package com.sollalix.zhuishushenqi.model.advert;

import android.text.TextUtils;

import com.ixlefen.DateTimeUtil;

import java.io.Serializable;
import java.util.List;

public class AdClickInstallParam implements Serializable {
    private String adCrop;
    private String adDesc;
    /**
     * AdClickInfo.existAdClickInstallParam compares this field against an ad's adPkgName.
     */
    private String adPackage;
    private String adPosition;
    /**
     * Stored as a string; getAdSdkTypeInt gives the numeric form.
     */
    private String adSdkType;
    private String adTittle;
    private String adUrl;
    private String advertId;
    private String bookId;
    private String chapterNum;
    private boolean isApk;
    private boolean isReward;
    /**
     * Set only through setClickTime and read raw or through getDateString; it stays 0 if never
     * set.
     */
    private long mClickTime;
    private String ownerId;
    /**
     * Separate from adPackage; the lookup in AdClickInfo reads only adPackage, never this list.
     */
    private List<String> packageNames;
    private String planId;
    private String productId;

    public String getAdCrop() {
        return this.adCrop;
    }

    public String getAdDesc() {
        return this.adDesc;
    }

    public String getAdPackage() {
        return this.adPackage;
    }

    public String getAdPosition() {
        return this.adPosition;
    }

    public String getAdSdkType() {
        return this.adSdkType;
    }

    /**
     * Null or empty yields 0. "3" yields 3, while "abc" or " 3" (with a leading space) throws
     * NumberFormatException, which is caught, and 0 is returned without printing. So 0 covers
     * unset, unparsable and a real zero alike.
     */
    public int getAdSdkTypeInt() {
        if (!TextUtils.isEmpty(this.adSdkType)) {
            try {
                return Integer.parseInt(this.adSdkType);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    public String getAdTittle() {
        return this.adTittle;
    }

    public String getAdUrl() {
        return this.adUrl;
    }

    public String getAdvertId() {
        return this.advertId;
    }

    public String getBookId() {
        return this.bookId;
    }

    public String getChapterNum() {
        return this.chapterNum;
    }

    public long getClickTime() {
        return this.mClickTime;
    }

    /**
     * Passes mClickTime to DateTimeUtil.formatDateTimeMillis unchanged, so an unset time is
     * formatted as 0 rather than skipped.
     */
    public String getDateString() {
        return DateTimeUtil.formatDateTimeMillis(this.mClickTime);
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public List<String> getPackageNames() {
        return this.packageNames;
    }

    public String getPlanId() {
        return this.planId;
    }

    public String getProductId() {
        return this.productId;
    }

    public boolean isApk() {
        return this.isApk;
    }

    public boolean isReward() {
        return this.isReward;
    }

    public void setAdCrop(String adCrop) {
        this.adCrop = adCrop;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdPackage(String adPackage) {
        this.adPackage = adPackage;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setAdSdkType(String adSdkType) {
        this.adSdkType = adSdkType;
    }

    public void setAdTittle(String adTittle) {
        this.adTittle = adTittle;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public void setApk(boolean isApk) {
        this.isApk = isApk;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setClickTime(long clickTime) {
        this.mClickTime = clickTime;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPackageNames(List<String> packageNames) {
        this.packageNames = packageNames;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setReward(boolean isReward) {
        this.isReward = isReward;
    }
}
