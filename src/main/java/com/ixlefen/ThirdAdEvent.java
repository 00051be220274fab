package com.ixlefen;

import com.sollalix.zhuishushenqi.model.Advert;

/** A third-party (SDK) advert posted again for its slot, e.g. the bookshelf's cached ads. */
public class ThirdAdEvent extends AdvertBundle {
    public ThirdAdEvent(Advert advert, String sourceTag) {
        super(advert, sourceTag);
    }
}
