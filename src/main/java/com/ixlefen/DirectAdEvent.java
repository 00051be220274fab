package com.ixlefen;

import com.sollalix.zhuishushenqi.model.Advert;

/** A self-promotion (direct) advert ready for its bookshelf slot. */
public class DirectAdEvent {
    public final Advert advert;
    public final String position;

    public DirectAdEvent(Advert advert, String position) {
        this.advert = advert;
        this.position = position;
    }

    public Advert getAdvert() {
        return advert;
    }

    public String getPosition() {
        return position;
    }
}
