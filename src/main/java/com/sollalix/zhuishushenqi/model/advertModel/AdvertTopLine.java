/*
 * Pairs an ad id string with its Creative; TopLineResponse holds a list of these.
 */
package com.sollalix.zhuishushenqi.model.advertModel;

public class AdvertTopLine {
    private String ad_id;
    private Creative creative;

    public String getAd_id() {
        return this.ad_id;
    }

    public Creative getCreative() {
        return this.creative;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setCreative(Creative creative) {
        this.creative = creative;
    }
}
