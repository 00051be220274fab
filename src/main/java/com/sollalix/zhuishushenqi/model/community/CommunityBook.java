/*
 * Book summary whose getCover puts ApiService.staticsImageBase in front of the stored cover path.
 */
package com.sollalix.zhuishushenqi.model.community;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;

public class CommunityBook implements Serializable {
    public String _id;
    public String author;
    public String cover;
    public String latelyFollower;
    public String majorCate;
    public String minorCate;
    public String retentionRatio;
    public String shortIntro;
    public String title;
    public String wordCount;

    /**
     * Unlike BookShelfModel.Books, no -coverxxl suffix is added; a null cover gives the image base
     * followed by null.
     */
    public String getCover() {
        return ApiService.staticsImageBase + this.cover;
    }
}
