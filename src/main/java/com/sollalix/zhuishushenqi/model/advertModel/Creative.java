/*
 * Holds the content of one ad: title, description, an ImageInfo, a target URL, lists of click and
 * show URLs, and int codes for creative and interaction type. The accessors do no validation or
 * conversion. AdvertTopLine references one Creative per ad id.
 */
package com.sollalix.zhuishushenqi.model.advertModel;

import java.util.List;

public class Creative {
    /**
     * click_url and show_url are lists, so one creative can carry several URLs for each; both are
     * null until set.
     */
    private List<String> click_url;
    /**
     * Type codes are plain ints with no constants defined here; an unset code reads as 0.
     */
    private int creative_type;
    private String description;
    private ImageInfo image;
    private int interaction_type;
    private List<String> show_url;
    private String target_url;
    private String title;

    public List<String> getClick_url() {
        return this.click_url;
    }

    public int getCreative_type() {
        return this.creative_type;
    }

    public String getDescription() {
        return this.description;
    }

    public ImageInfo getImage() {
        return this.image;
    }

    public int getInteraction_type() {
        return this.interaction_type;
    }

    public List<String> getShow_url() {
        return this.show_url;
    }

    public String getTarget_url() {
        return this.target_url;
    }

    public String getTitle() {
        return this.title;
    }

    public void setClick_url(List<String> click_url) {
        this.click_url = click_url;
    }

    public void setCreative_type(int creative_type) {
        this.creative_type = creative_type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(ImageInfo imageInfo) {
        this.image = imageInfo;
    }

    public void setInteraction_type(int interaction_type) {
        this.interaction_type = interaction_type;
    }

    public void setShow_url(List<String> show_url) {
        this.show_url = show_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
