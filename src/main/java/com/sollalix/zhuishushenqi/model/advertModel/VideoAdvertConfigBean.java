/*
 * Holds one advert configuration entry: int advType, modeType and showAdRate plus a showAdId
 * string. AppAdvertiserModel.AdvertConfig lists these, and showAdRate has no range check, with
 * unset ints reading as 0.
 */
package com.sollalix.zhuishushenqi.model.advertModel;

public class VideoAdvertConfigBean {
    private int advType;
    private int modeType;
    private String showAdId;
    private int showAdRate;

    public int getAdvType() {
        return this.advType;
    }

    public int getModeType() {
        return this.modeType;
    }

    public String getShowAdId() {
        return this.showAdId;
    }

    public int getShowAdRate() {
        return this.showAdRate;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public void setShowAdId(String showAdId) {
        this.showAdId = showAdId;
    }

    public void setShowAdRate(int showAdRate) {
        this.showAdRate = showAdRate;
    }
}
