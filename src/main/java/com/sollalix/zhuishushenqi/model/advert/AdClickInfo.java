/*
 * Keeps AdClickInstallParam records in a lazily created list and answers whether a given
 * NativeAd's package already has a record. All three methods synchronize on this instance, so an
 * add, a clear and a lookup run one at a time. A lookup matches on the stored adPackage against
 * the ad data's adPkgName.
 */
package com.sollalix.zhuishushenqi.model.advert;

import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.NativeAd;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.ixlefen.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdClickInfo implements Serializable {
    /**
     * Null until the first add, and clear sets it back to null, so direct readers must handle both
     * null and empty.
     */
    public List<AdClickInstallParam> mAdClickInstallParams;

    /**
     * Null arguments are ignored; the list is created with initial capacity 4 on the first real
     * add.
     */
    public synchronized void addAdClickInstallParam(AdClickInstallParam adClickInstallParam) {
        if (adClickInstallParam != null) {
            if (this.mAdClickInstallParams == null) {
                this.mAdClickInstallParams = new ArrayList<>(4);
            }
            this.mAdClickInstallParams.add(adClickInstallParam);
        }
    }

    public synchronized void clear() {
        if (this.mAdClickInstallParams != null) {
            this.mAdClickInstallParams.clear();
        }
        this.mAdClickInstallParams = null;
    }

    /**
     * Returns true when the ad or its data is null, so a missing ad counts as already recorded.
     * With no records it returns false. Otherwise TextUtils.equals compares each record's package
     * with data.adPkgName, which makes a null package match a null adPkgName.
     */
    public synchronized boolean existAdClickInstallParam(NativeAd nativeAd) {
        if (nativeAd == null || nativeAd.getData() == null) {
            return true;
        } else if (CollectionUtils.isEmpty(this.mAdClickInstallParams)) {
            return false;
        } else {
            AdvertData data = nativeAd.getData();
            for (AdClickInstallParam adClickInstallParam : this.mAdClickInstallParams) {
                if (TextUtils.equals(adClickInstallParam.getAdPackage(), data.adPkgName)) {
                    return true;
                }
            }
            return false;
        }
    }
}
