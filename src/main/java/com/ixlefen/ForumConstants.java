/*
 * Holds static lookup tables for forum and book screens: drawable ids picked by index, plus label
 * arrays paired by position with key arrays. Every array is public and mutable, so writing to one
 * changes it for all readers.
 */
package com.ixlefen;

import com.zhuishushenqi.R;

public class ForumConstants {
    /**
     * Thirty entries. Index 0 holds the level 1 icon and index 29 the level 30 icon, so level n is
     * at n - 1, and any index outside 0..29 throws.
     */
    public static int[] levelIcons = {R.drawable.forum_icon_level_1, R.drawable.forum_icon_level_2, R.drawable.forum_icon_level_3, R.drawable.forum_icon_level_4, R.drawable.forum_icon_level_5, R.drawable.forum_icon_level_6, R.drawable.forum_icon_level_7, R.drawable.forum_icon_level_8, R.drawable.forum_icon_level_9, R.drawable.forum_icon_level_10, R.drawable.forum_icon_level_11, R.drawable.forum_icon_level_12, R.drawable.forum_icon_level_13, R.drawable.forum_icon_level_14, R.drawable.forum_icon_level_15, R.drawable.forum_icon_level_16, R.drawable.forum_icon_level_17, R.drawable.forum_icon_level_18, R.drawable.forum_icon_level_19, R.drawable.forum_icon_level_20, R.drawable.forum_icon_level_21_39_12, R.drawable.forum_icon_level_22_39_12, R.drawable.forum_icon_level_23_39_12, R.drawable.forum_icon_level_24_39_12, R.drawable.forum_icon_level_25_39_12, R.drawable.forum_icon_level_26_39_12, R.drawable.forum_icon_level_27_39_12, R.drawable.forum_icon_level_28_39_12, R.drawable.forum_icon_level_29_39_12, R.drawable.forum_icon_level_30_39_12};
    /**
     * Slot 0 holds 0 instead of a drawable id, so callers must treat index 0 as no icon. Indices 1
     * to 6 carry the seven-entry array's drawables.
     */
    public static int[] authorIcons = {0, R.drawable.forum_icon_author, R.drawable.forum_icon_expert, R.drawable.forum_icon_kol, R.drawable.forum_icon_moderator, R.drawable.forum_icon_reviewer, R.drawable.forum_icon_kol_v};
    /**
     * Same layout as authorIcons but with six entries: 0 at index 0, drawables at 1 to 5.
     */
    public static int[] bookHelpIcons = {0, R.drawable.ic_book_help_author, R.drawable.ic_book_help_expert, R.drawable.ic_book_help_kol, R.drawable.ic_book_help_moderator, R.drawable.ic_book_help_reviewer};
    public static String[] forumCategories = {"综合讨论", "书荒互助", "精彩书评", "活动福利", "原创写作", "女生密语", "电子竞技", "二次元", "网文江湖", "大话历史"};
    /**
     * Pairs with postSortKeys by index and must keep the same length and order; for example, index
     * 2 goes with comment-count.
     */
    public static String[] postSortLabels = {"默认排序", "最新发布", "最多评论"};
    /**
     * Pairs with threadSortKeys by index; for example, index 0 goes with lastUpdated and index 2
     * with mostlike.
     */
    public static String[] threadSortLabels = {"默认排序", "最新发布", "最高热度"};
    public static String[] postSortKeys = {"updated", "created", "comment-count"};
    public static String[] threadSortKeys = {"lastUpdated", "newest", "mostlike"};
    /**
     * Thirteen labels matched by position to bookCategoryCodes: index 0 pairs with all and index 1
     * with xhqh. Adding a category needs an entry in both arrays at the same index.
     */
    public static String[] bookCategories = {"不限类型", "玄幻奇幻", "武侠仙侠", "都市异能", "历史军事", "游戏竞技", "科幻灵异", "穿越架空", "豪门总裁", "现代言情", "古代言情", "幻想言情", "耽美同人"};
    public static String[] bookCategoryCodes = {"all", "xhqh", "wxxx", "dsyn", "lsjs", "yxjj", "khly", "cyjk", "hmzc", "xdyq", "gdyq", "hxyq", "dmtr"};
    /**
     * Four labels paired by index with reviewSortKeys; for example, index 2 goes with helpful.
     */
    public static String[] reviewSortLabels = {"默认排序", "最新发布", "最有用的", "最多评论"};
    public static String[] reviewSortKeys = {"updated", "created", "helpful", "comment-count"};
    public static String[] reviewTags = {"打个分吧", "浪费生命", "打发时间", "值得一看", "非常喜欢", "必看神作"};
}
