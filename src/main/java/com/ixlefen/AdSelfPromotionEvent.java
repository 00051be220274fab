package com.ixlefen;

import com.sollalix.zhuishushenqi.model.Advert;

/**
 * A self-promotion advert for a bookshelf slot, named by the slot it is for.
 */
public class AdSelfPromotionEvent extends DirectAdEvent {

    public AdSelfPromotionEvent(Advert advert, String sourceTag) {
        super(advert, sourceTag);
    }

    public String getSourceTag() {
        return getPosition();
    }
}
