package com.ixlefen;

import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.AdvBean;

import java.util.List;

/** BookCityBannerData, a book city row of adverts, under the name the transforms and views use. */
public class AdvItem extends BookCityBannerData {

    public List<AdvBean> getAdvList() {
        return getAdvBeans();
    }

    /** The ranked entries of a rank row. */
    public List<AdvBean> getBooks() {
        return getAdvBeans();
    }

    public List<AdvBean> getItems() {
        return getAdvBeans();
    }
}
