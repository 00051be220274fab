// Stand-in for the Tanx ad SDK's CreativeItem: the content of a loaded ad (no load yields one, here).
package com.alimm.tanx.core.ad.bean;

public class CreativeItem {
    private String title;
    private String description;
    private String imageUrl;
    private String imgSm;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImgSm() {
        return imgSm;
    }
}
