package com.sollalix.zhuishushenqi.shortvideo.model;

import java.io.Serializable;

/**
 * A short video offered when the user leaves the player.
 */
public class ExitVideoInfo implements Serializable {
    private String _id;
    private String title;
    private String recommendTitle;
    private String cover;
    private boolean allowFree;
    private boolean isSerial;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public String getCover() {
        return cover;
    }

    public Boolean getAllowFree() {
        return allowFree;
    }

    public boolean isSerial() {
        return isSerial;
    }
}
