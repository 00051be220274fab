/*
 * Holds string keys for the Kuaishou reader ad slots: a plain key and a media key for the bottom
 * banner, and the same pair for the chapter-change position.
 */
package com.android.zhuishushenqi.module.advert.kuaishou;

public final class KuaiShouConstants {

    public static final String KEY_KUAISHOU_READER_BANNER_AD = "mineno_kuaishou_reader_banner_ad";
    public static final String KEY_KUAISHOU_READER_BANNER_MEDIA_AD = "mineno_kuaishou_reader_banner_media_ad";
    public static final String KEY_KUAISHOU_CHAPTER_CHANGE_AD = "mineno_kuaishou_chapter_change_ad";
    public static final String KEY_KUAISHOU_CHAPTER_CHANGE_MEDIA_AD = "mineno_kuaishou_chapter_change_media_ad";
}
