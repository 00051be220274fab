package com.sollalix.zhuishushenqi.reader.txtreader.advert.click;

/** What a tap near a reader ad does: nothing, keep the ad shown, or count as a click on it. */
public enum AdvertClickHit {
    NONE, STAY, CLICK
}
