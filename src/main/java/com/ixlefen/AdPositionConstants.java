/*
 * Holds string aliases for ad positions and a flat table that pairs each alias with a numeric
 * position id, stored as a string. Some constants hold the same string, and some aliases share one
 * id, so neither a constant name nor an id alone picks out a single position.
 */
package com.ixlefen;

public class AdPositionConstants {
    /**
     * Maps to id 17 in the alias table.
     */
    public static final String AD_ALIAS_BOOK_SHELF_FLOAT = "dl_adr_buoy";
    /**
     * This and the foot variant below both map to id 55, so they resolve to one id.
     */
    public static final String AD_MONEY_BANNER = "dl_adr_zq_VipBanner";
    public static final String AD_MONEY_BANNER_FOOT = "dl_adr_zq_VipBannerFoot";
    /**
     * Same string as AD_POSITION_REWARD_VIDEO_BOOKSHELF_BOX, so the two constants compare equal;
     * the table maps the string to 154.
     */
    public static final String AD_POSITION_BALL = "dl_adr_rewardvideo_ball_fls";
    /**
     * Maps to 3, the same id as AD_VIP_CHAPTER.
     */
    public static final String AD_POSITION_BOOK = "dl_adr_BookDetail";
    /**
     * This, AD_POSITION_PAGE_TAIL and AD_POSITION_CHAPTERENDPAGE all map to id 4 in the table.
     */
    public static final String AD_POSITION_BOOKENDPAGE = "dl_adr_ReadPageEnd";
    /**
     * The three bookshelf aliases map to 5, 6 and 7 for Bookshelf1, Bookshelf5 and Bookshelf9, so
     * this one is 6.
     */
    public static final String AD_POSITION_BOOKSHELF = "dl_adr_Bookshelf5";
    public static final String AD_POSITION_BOOKSHELF_NINTH = "dl_adr_Bookshelf9";
    public static final String AD_POSITION_BOOKSHELF_TOP = "dl_adr_Bookshelf1";
    public static final String AD_POSITION_BUBBLE = "dl_adr_rewardvideo_redpacket_fls";
    public static final String AD_POSITION_CHAPTERENDPAGE = "dl_adr_ChapPageEnd";
    public static final String AD_POSITION_DOUBLE_SPLASH = "dl_adr_doublesplash";
    public static final String AD_POSITION_DZP = "dl_adr_rewardvideo_draw_fls";
    /**
     * Maps to 1511 in the table.
     */
    public static final String AD_POSITION_FORCE_VIDEO_SHOW = "dl_adr_rewardvideo_force_chapterchange";
    /**
     * This alias has no dl_adr_ prefix, unlike most; the table maps it to 10.
     */
    public static final String AD_POSITION_FULL_SCREEN2 = "chaptertransition2";
    public static final String AD_POSITION_INTERSTITIAL_FLSJBRW = "dl_adr_interstitial_flsjbrw";
    /**
     * Same string as AD_POSITION_REWARD_VIDEO_TASKCENTER, while AD_POSITION_REWARD_VIDEO_MRZQ
     * holds a different alias; the table maps this string to 153.
     */
    public static final String AD_POSITION_MRZQ = "dl_adr_rewardvideo_tc";
    /**
     * Short alias without a prefix; maps to 9, the same id as AD_POSITION_SPLASH_INSERT.
     */
    public static final String AD_POSITION_PAGE = "page";
    public static final String AD_POSITION_PAGE_TAIL = "tail";
    public static final String AD_POSITION_REWARDKING_FLS = "dl_adr_rewardking_fls";
    public static final String AD_POSITION_REWARDPHRASE_FLS = "dl_adr_rewardphrase_fls";
    public static final String AD_POSITION_REWARDTASK_BANNER = "dl_adr_rewardtask_banner";
    public static final String AD_POSITION_REWARDVIDEO_BIGWHEEL = "dl_adr_rewardvideo_bigwheel";
    public static final String AD_POSITION_REWARDVIDEO_FLSJBRW = "dl_adr_rewardvideo_flsjbrw";
    public static final String AD_POSITION_REWARDVIDEO_JLHD = "dl_adr_rewardvideo_jlhd";
    public static final String AD_POSITION_REWARDVIDEO_VIPBANNER = "dl_adr_rewardvideo_vipbanner";
    public static final String AD_POSITION_REWARDVIDEO_WRITERGOLD = "dl_adr_rewardvideo_writergold";
    public static final String AD_POSITION_REWARD_BANNER_SIGN = "dl_adr_SignsBanner";
    public static final String AD_POSITION_REWARD_VIDEO_BANNER = "dl_adr_rewardvideo_banner";
    public static final String AD_POSITION_REWARD_VIDEO_BOOKSHELF = "dl_adr_rewardvideo_bs";
    public static final String AD_POSITION_REWARD_VIDEO_BOOKSHELF_BOX = "dl_adr_rewardvideo_ball_fls";
    public static final String AD_POSITION_REWARD_VIDEO_BOOKSHELF_CAT = "dl_adr_rewardvideo_cashcat";
    public static final String AD_POSITION_REWARD_VIDEO_BOOKSHELF_RAIN = "dl_adr_rewardvideo_redrain";
    /**
     * Maps to 21, the same id as AD_POSITION_REWARD_VIDEO_REMOVE_PAGE_ADVERT_CHAPTERCHANGE.
     */
    public static final String AD_POSITION_REWARD_VIDEO_CHANGE_CHAPTER = "dl_adr_rewardvideo_chapter_banner";
    public static final String AD_POSITION_REWARD_VIDEO_ERRORPAGE = "dl_adr_rewardvideo_ep";
    public static final String AD_POSITION_REWARD_VIDEO_MRZQ = "dl_adr_rewardvideo_mrzq";
    public static final String AD_POSITION_REWARD_VIDEO_READADV = "dl_adr_rewardvideo_readadv";
    public static final String AD_POSITION_REWARD_VIDEO_REMOVE_PAGE_ADVERT = "dl_adr_rewardvideo_rpa";
    /**
     * Maps to 155 in the table.
     */
    public static final String AD_POSITION_REWARD_VIDEO_REMOVE_PAGE_ADVERT_BANNER = "dl_adr_rewardvideo_rpa_banner";
    public static final String AD_POSITION_REWARD_VIDEO_REMOVE_PAGE_ADVERT_BLEND_CLOSEBUTTON_BANNER = "dl_adr_rewardvideo_rpa_close_banner";
    public static final String AD_POSITION_REWARD_VIDEO_REMOVE_PAGE_ADVERT_BLEND_CLOSEBUTTON_CHAPTERCHANGE = "dl_adr_rewardvideo_rpa_close_chapterchange";
    public static final String AD_POSITION_REWARD_VIDEO_REMOVE_PAGE_ADVERT_CHAPTERCHANGE = "dl_adr_rewardvideo_rpa_bottom_chapterchange";
    public static final String AD_POSITION_REWARD_VIDEO_REMOVE_PAGE_ADVERT_FULLSCREEN_CHAPTERCHANGE = "dl_adr_rewardvideo_rpa_bottom_chapterchange_fullscreen";
    public static final String AD_POSITION_REWARD_VIDEO_REMOVE_PAGE_ADVERT_FULLSCREEN_CLOSEBUTTON_BANNER = "dl_adr_rewardvideo_rpa_close_banner_fullscreen";
    public static final String AD_POSITION_REWARD_VIDEO_REMOVE_PAGE_ADVERT_FULLSCREEN_CLOSEBUTTON_CHAPTERCHANGE = "dl_adr_rewardvideo_rpa_close_chapterchange_fullscreen";
    public static final String AD_POSITION_REWARD_VIDEO_SIGN = "dl_adr_rewardvideo_sign";
    public static final String AD_POSITION_REWARD_VIDEO_TASKCENTER = "dl_adr_rewardvideo_tc";
    public static final String AD_POSITION_REWARD_VIDEO_UNLOCK_VOICE = "dl_adr_rewardvideo_uv";
    public static final String AD_POSITION_SPLASH = "dl_adr_Splash";
    public static final String AD_POSITION_SPLASH_INSERT = "dl_adr_Splash_insert";
    public static final String AD_POSITION_TASK_SHELF_RED_PACKET_BANNER = "dl_adr_bs_GoldballBanner";
    public static final String AD_POSITION_ZJXINXILIU_FLSJBRW = "dl_adr_zjxinxiliu_flsjbrw";
    /**
     * This and AD_VIP_BANNER_FOOT both map to id 1; the turn chapter pair below both map to 2.
     */
    public static final String AD_VIP_BANNER = "dl_adr_VipBanner";
    public static final String AD_VIP_BANNER_FOOT = "dl_adr_VipBannerFoot";
    /**
     * Maps to 41 in the table.
     */
    public static final String AD_VIP_BANNER_VIDEO = "dl_adr_VipvideoBanner";
    public static final String AD_VIP_CHAPTER = "dl_adr_VipChapter";
    public static final String AD_VIP_TURN_CHAPTER = "dl_adr_VipTurnChap";
    public static final String AD_VIP_TURN_CHAPTER_FOOT = "dl_adr_VipTurnChapFoot";
    /**
     * Read as consecutive pairs: the entry at even index 2k is an alias and the entry at 2k+1 is
     * its id, for example index 0 "tail" with index 1 "4". The array must keep an even length and
     * this alternation, or every later pair shifts. dl_adr_rewardvideo_ball_fls and
     * dl_adr_rewardvideo_tc each appear twice with the same id both times, so a first-match search
     * and a map built from all pairs agree. The ids are strings, so a caller that needs a number
     * must parse them.
     */
    public static final String[] ADVERT_ALIAS_POSITION_TABLE = {"tail", "4", "page", "9", "chaptertransition2", "10",
            "dl_adr_VipvideoBanner", "41", "dl_adr_VipBanner", "1", "dl_adr_VipBannerFoot", "1", "dl_adr_VipTurnChap",
            "2", "dl_adr_VipTurnChapFoot", "2", "dl_adr_VipChapter", "3", "dl_adr_zq_VipBanner", "55",
            "dl_adr_zq_VipBannerFoot", "55", "dl_adr_Bottombanner", "14", "dl_adr_BookDetail", "3", "dl_adr_Bookshelf1",
            "5", "dl_adr_Bookshelf5", "6", "dl_adr_Bookshelf9", "7", "dl_adr_Splash_insert", "9",
            "dl_adr_bs_GoldballBanner", "49", "dl_adr_rewardvideo_bs", "151", "dl_adr_rewardvideo_force_chapterchange",
            "1511", "dl_adr_rewardvideo_tc", "153", "dl_adr_rewardvideo_ep", "22", "dl_adr_rewardvideo_sign", "152",
            "dl_adr_SignsBanner", "16", "dl_adr_rewardvideo_readadv", "1523", "dl_adr_rewardvideo_mrzq", "1527",
            "dl_adr_rewardvideo_redrain", "1521", "dl_adr_rewardvideo_ball_fls", "154", "dl_adr_ReadPageEnd", "4",
            "dl_adr_Splash", "8", "dl_adr_rewardvideo_redpacket_fls", "156", "dl_adr_rewardvideo_ball_fls", "154",
            "dl_adr_rewardvideo_draw_fls", "159", "dl_adr_rewardvideo_tc", "153", "dl_adr_rewardvideo_cashcat", "1522",
            "dl_adr_rewardvideo_uv", "26", "dl_adr_rewardvideo_banner", "20", "dl_adr_rewardvideo_chapter_banner", "21",
            "dl_adr_rewardvideo_rpa", "23", "dl_adr_rewardvideo_rpa_banner", "155",
            "dl_adr_rewardvideo_rpa_close_banner", "24", "dl_adr_rewardvideo_rpa_close_chapterchange", "25",
            "dl_adr_rewardvideo_rpa_bottom_chapterchange", "21", "dl_adr_rewardvideo_rpa_close_banner_fullscreen", "52",
            "dl_adr_rewardvideo_rpa_close_chapterchange_fullscreen", "53",
            "dl_adr_rewardvideo_rpa_bottom_chapterchange_fullscreen", "51", "dl_adr_buoy", "17", "dl_adr_ChapPageEnd",
            "4", "dl_adr_rewardtask_banner", "1529", "dl_adr_rewardphrase_fls", "1531", "dl_adr_rewardking_fls", "1532",
            "dl_adr_rewardvideo_writergold", "1536", "dl_adr_rewardvideo_bigwheel", "1524", "dl_adr_rewardvideo_jlhd",
            "1541", "dl_adr_shortplay_rewardvideo", "1542", "dl_adr_shortplay_rvwindows", "1547",
            "dl_adr_shortplay_draw", "1546", "dl_adr_rewardvideo_vipbanner", "1537", "dl_adr_vipbanner_interstitial",
            "1551", "dl_adr_vipchapter_interstitial", "1550", "dl_adr_rewardvideo_flsjbrw", "1552",
            "dl_adr_interstitial_flsjbrw", "1555", "dl_adr_zjxinxiliu_flsjbrw", "1556", "dl_adr_doublesplash", "1557"};
    /**
     * Maps to 14 in the table.
     */
    public static final String DL_ADR_BOTTOMBANNER = "dl_adr_Bottombanner";
    /**
     * The two interstitial aliases map to 1551 and 1550 in declaration order.
     */
    public static final String DL_POSITION_BANNER_INTERSTITIAL = "dl_adr_vipbanner_interstitial";
    public static final String DL_POSITION_CHAPTER_INTERSTITIAL = "dl_adr_vipchapter_interstitial";
    /**
     * The three short play aliases map to 1546, 1542 and 1547 in declaration order.
     */
    public static final String DL_POSITION_SHORTPLAY_DRAW = "dl_adr_shortplay_draw";
    public static final String DL_POSITION_SHORTPLAY_REWARDVIDEO = "dl_adr_shortplay_rewardvideo";
    public static final String DL_POSITION_SHORTPLAY_RVWINDOWS = "dl_adr_shortplay_rvwindows";
}
