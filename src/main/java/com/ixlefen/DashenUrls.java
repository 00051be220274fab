/*
 * Holds the H5 page addresses for the dashen pages, each one the configured H5 host followed by a
 * fixed path.
 */
package com.ixlefen;

/**
 * These addresses are built once, when the class initializes, so a host that AppConfigUtil returns
 * differently afterwards is not picked up. The %s placeholders must be filled in order, for
 * example with String.format, before an address is used.
 */
public class DashenUrls {
  
    // 大神首页
    public static final String INDEX_URL = AppConfigUtil.getH5Host() + "/public/dashen/index.html";
    // 大神发现
    public static final String EXPLORE_URL = AppConfigUtil.getH5Host() + "/public/dashen/explore.html";
    // 大神分享
    public static final String SHARE_URL = AppConfigUtil.getH5Host() + "/public/dashen/share.html?topicId=%s&packageName=%s";
    // 大神主页
    public static final String MASTER_URL = AppConfigUtil.getH5Host() + "/public/dashen/master.html?userId=%s";
    // 大神详情
    public static final String DETAIL_URL = AppConfigUtil.getH5Host() + "/public/dashen/detail.html?topicId=%s&dashen_content_source1=%s&dashen_content_source2=%s";
    // 大神订阅
    public static final String SUBSCRIBE_URL = AppConfigUtil.getH5Host() + "/public/dashen/subscribe.html?userid=%s";
    // 大神评论
    public static final String COMMENT_URL = AppConfigUtil.getH5Host() + "/public/dashen/comment.html?topicId=%s";
    // 我的收藏
    public static final String COLLECTED_URL = AppConfigUtil.getH5Host() + "/public/dashen/collected.html?userid=%s";   
}
