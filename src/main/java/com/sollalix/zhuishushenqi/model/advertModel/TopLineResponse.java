/*
 * Holds a response's request_id and a list of AdvertTopLine ads, each pairing an ad id with a
 * Creative. Both fields stay null until set.
 */
package com.sollalix.zhuishushenqi.model.advertModel;

import java.util.List;

public class TopLineResponse {
    private List<AdvertTopLine> ads;
    private String request_id;

    public List<AdvertTopLine> getAds() {
        return this.ads;
    }

    public String getRequest_id() {
        return this.request_id;
    }

    public void setAds(List<AdvertTopLine> ads) {
        this.ads = ads;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }
}
