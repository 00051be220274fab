/*
 * Pairs a string key with an Advert; both fields are public and mutable, and the getters return
 * them unchanged.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.Advert;

public class AdvertEntry {

    public String key;
    public Advert advert;

    public AdvertEntry(String key, Advert advert) {
        this.key = key;
        this.advert = advert;
    }

    public String getKey() {
        return this.key;
    }

    public Advert getAdvert() {
        return this.advert;
    }
}
