/*
 * Holds string keys and position ids for ByteDance ad placements, plus the request-size fallback
 * used by the native ad loader.
 */
package com.android.zhuishushenqi.module.advert.toutiao;

/**
 * 字节跳动SDK封装
 */

public final class TouTiaoConstants {

    public static final String KEY_TOUTIAO_CHAPTERCHANGE_IMG_VIDEO_AD = "mineno_toutiao_chapterchange_img_video_ad";
    public static final String KEY_TOUTIAO_CHAPTERCHANGE_AD_MODE = "mineno_toutiao_chapterchange_ad_mode";
    public static final String KEY_TOUTIAO_SHELF_PACKET_DIALOG_BANNER_AD = "mineno_toutiao_packet_dialog_banner_ad";
    public static final String KEY_TOUTIAO_READER_BANNER_AD = "mineno_toutiao_reader_banner_ad";
    public static final String KEY_TOUTIAO_CHAPTER_CHANGE_AD = "mineno_toutiao_reader_chapterchange_ad";
    public static final String KEY_TOUTIAO_CHAPTER_CHANGE_VIDEO_AD = "mineno_toutiao_reader_chapterchange_video_ad";
    public static final String KEY_TOUTIAO_READER_BOTTOM_BANNER_AD = "mineno_toutiao_reader_bottom_banner_ad";
    public static final String KEY_TOUTIAO_BANNER_IMG_VIDEO_AD = "mineno_toutiao_banner_img_video_ad";
    public static final String KEY_TOUTIAO_TASK_SIGNIN_AD = "mineno_toutiao_sign_in";
    public static final String KEY_PIRACY_TOUTIAO_CHAPTERCHANGE_IMG_VIDEO_AD = "mineno_piracy_toutiao_chapterchange_img_video_ad";

    /**
     * Ad count that TouTiaoNativeAdLoader.createAdSlot requests when the configured load count is
     * zero or negative; for example, setAdLoadCount(0) leads to a request for 5 ads.
     */
    public static final int MAX_AD_COUNT = 5;
    /**
     * Position ids are kept as strings; the second banner id is marked deprecated.
     */
    public static final String READER_PAGE_BANNER_POSID = "903548378";
    public static final String CHAPTER_CHANGE_INST_POSID = "903548686";
    @Deprecated
    public static final String READER_PAGE_BANNER2_POSID = "903548819";

}
