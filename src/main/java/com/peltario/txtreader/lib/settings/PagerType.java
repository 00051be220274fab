package com.peltario.txtreader.lib.settings;

//内容页类型
public enum PagerType {
    PAGE_TEXT(1),//文字页
    PAGE_VIEW(2),//广告页
    PAGE_COVER(3),//封面页
    /**
     * The type codes do not follow declaration order. END_AD is 7.
     */
    END_AD(7), //结束页广告
    BOOK_COVER(4),//本地书籍封面
    QPAGE_COVER(5);//起点的封面页
    public int type;

    PagerType(int type) {
        this.type = type;
    }
}
