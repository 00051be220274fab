/*
 * Defines the choices offered for scanning local books: minimum file sizes in bytes, each with a
 * display label, and sort orders, each with an int type code and a label. Static helpers look up a
 * size option by exact byte value and return the full option arrays.
 */
package com.android.zhuishushenqi.module.localbook.rule;

public class LocalBookRuleFactory {

    /**
     * 扫描规则对应大小
     */
    public enum SizeRuleItem {

        /**
         * Sizes are in bytes, so 1024 * 100 = 102400, 1024 * 500 = 512000 and 1024 * 1024 =
         * 1048576.
         */
        ITEM_100K(1024 * 100, "大于100K"),
        ITEM_500K(1024 * 500, "大于500K"),
        ITEM_1M(1024 * 1024, "大于1M");
        private long mSize;
        private String mName;

        private SizeRuleItem(long size, String name) {
            this.mSize = size;
            this.mName = name;
        }

        public String getRuleName() {
            return mName;
        }

        public long getSize() {
            return this.mSize;
        }
    }

    public enum SortRuleItem {

        ITEM_DATE(0, "按时间排序"),
        ITEM_DATE_REVERSE(1, "按时间逆序"),
        ITEM_SIZE(2, "按文件从大到小"),
        ITEM_SIZE_UP(3, "按文件从小到大"),
        ITEM_NAME(4, "按名称排序"),
        ITEM_NAME_REVERSE(5, "按名称逆序");
        private String mSortName;
        private int mSortType;
        private SortRuleItem(int sortType, String sortName) {
            this.mSortName = sortName;
            this.mSortType = sortType;
        }
        public String getSortName() {
            return mSortName;
        }

        public int getSortType() {
            return mSortType;
        }
    }

    /**
     * Matches only an exact byte value: 102400 returns ITEM_100K, but 100000 matches nothing and
     * returns null.
     */
    public static SizeRuleItem findSizeRuleItem(long size) {
        SizeRuleItem[] items = SizeRuleItem.values();
        for (SizeRuleItem item : items) {
            if (item.getSize() == size)
                return item;
        }
        return null;
    }

    /**
     * Uses the same exact match as findSizeRuleItem, but an unmatched size falls back to the
     * ITEM_100K label instead of null.
     */
    public static String getSizeRuleName(long size) {
        SizeRuleItem[] items = SizeRuleItem.values();
        for (SizeRuleItem item : items) {
            if (item.getSize() == size)
                return item.getRuleName();
        }
        return "大于100K";
    }

    /**
     * Enum values() builds a new array on each call, so a caller can reorder it without affecting
     * the enum.
     */
    public static SizeRuleItem[] getSizeRuleItems() {
        return SizeRuleItem.values();
    }

    public static SortRuleItem[] getSortRuleItems() {
        return SortRuleItem.values();
    }
}
