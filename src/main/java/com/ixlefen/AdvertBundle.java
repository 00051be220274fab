/*
 * Pairs an advert with a source tag string; both fields are public and are also returned through
 * plain getters.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.Advert;

public class AdvertBundle {
    public AdvertBundle(Advert advert, String sourceTag) {
        this.advert = advert;
        this.sourceTag = sourceTag;
    }

    public Advert advert;
    public String sourceTag;

    public Advert getAdvert() {
        return this.advert;
    }

    public String getSourceTag() {
        return this.sourceTag;
    }
}
