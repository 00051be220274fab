/*
 * Holds one banner section: a title, a subtitle, a list of AdvBean entries, a layout type and an
 * item type. getItemType fulfils MultiItemEntity, so a multi-type list adapter can choose a view
 * from itemType.
 */
package com.ixlefen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.AdvBean;

import java.util.List;

public class BookCityBannerData implements MultiItemEntity {
    public String title;
    public String subtitle;
    public List<AdvBean> advBeans;
    /**
     * layoutType and itemType are separate values, and getItemType returns only itemType.
     */
    public int layoutType;
    public int itemType;

    public List<AdvBean> getAdvBeans() {
        return advBeans;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setAdvBeans(List<AdvBean> advBeans) {
        this.advBeans = advBeans;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
