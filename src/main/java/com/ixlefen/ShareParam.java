package com.ixlefen;

/** What a share carries: a title, a text and the link it opens. */
public class ShareParam {
    public String title;
    public String desc;
    public String linkUrl;

    public ShareParam() {
    }

    public ShareParam(String title, String desc, String linkUrl) {
        this.title = title;
        this.desc = desc;
        this.linkUrl = linkUrl;
    }

    /** The title. */
    public String getDetail() {
        return title;
    }

    /** The text. */
    public String getCode() {
        return desc;
    }

    /** The link. */
    public String getName() {
        return linkUrl;
    }
}
