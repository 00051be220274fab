/*
 * Holds string keys and a count limit shared by the GDT and self-served reader ad code. The keys
 * are plain setting names that share one prefix, and no value here is computed.
 */
package com.android.zhuishushenqi.module.advert.gdt;

public final class GdtConstants {
   /**
    * Same string that GdtMediaAd.getVideoOption passes to getVideoOptionValue, where a value of 0
    * mutes autoplay and 1 unmutes it.
    */
   public static final String GDT_MEDIA_AD_PLAY_SOUND_OPTION = "mineno_gdt_media_ad_play_sound_option";
   public static final String KEY_GDT_BANNER_MEDIA_AD = "mineno_gdt_reader_banner_media_ad";
   public static final String KEY_GDT_CHAPTERCHANGE_MEDIA_AD = "mineno_gdt_reader_chapterchange_media_ad";
   public static final String KEY_GDT_CHAPTERCHANGE_VIDEO = "mineno_gdt_reader_chapterchange_video";
   public static final String KEY_GDT_CHAPTER_CHANGE_AD = "mineno_gdt_reader_chapterchange_ad";
   public static final String KEY_GDT_READER_BANNER_AD = "mineno_gdt_reader_banner_ad";
   public static final String KEY_GDT_READER_BOTTOM_BANNER_AD = "mineno_gdt_reader_bottom_banner_ad";
   public static final String KEY_GDT_TASK_SHELF_PACKET_DIALOG_BANNER_AD = "mineno_gdt_shelf_packet_dialog_banner_ad";
   public static final String KEY_GDT_TASK_SIGNIN_AD = "mineno_gdt_sign_in";
   public static final String KEY_SELF_CPM_READER_BANNER_AD = "mineno_self_cpm_reader_banner_ad";
   public static final String KEY_SELF_CPM_READER_CHAPTERCHANGE_AD = "mineno_self_cpm_reader_chapterchange_ad";
   public static final String KEY_SELF_READER_BANNER_AD = "mineno_self_reader_banner_ad";
   public static final String KEY_SELF_READER_CHAPTERCHANGE_AD = "mineno_self_reader_chapterchange_ad";
   public static final int MAX_AD_COUNT = 5;
   @Deprecated
   public static final String READ_PAGE_BANNER2_POSID = "YOUR_GDT_POS_ID";
}
