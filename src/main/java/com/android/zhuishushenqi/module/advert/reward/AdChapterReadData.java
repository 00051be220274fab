/*
 * Integer codes for chapter modes, grouped in ChapterModeType: 0 marks an unknown mode, and the
 * other codes run 1 to 4, then 6 and 7.
 */
package com.android.zhuishushenqi.module.advert.reward;

public class AdChapterReadData {

    public static class ChapterModeType {
        public static final int CHAPTER_TYPE_UNKNOWN = 0;
        public static final int CHAPTER_TYPE_FREE = 1;
        public static final int CHAPTER_TYPE_PAID = 2;
        public static final int CHAPTER_TYPE_VIP_PAID = 3;
        public static final int CHAPTER_TYPE_VIP_ADVERT_PAID = 4;
        public static final int CHAPTER_TYPE_VIP_USER = 6;
        public static final int CHAPTER_TYPE_NOTVIP_USER = 7;

    }

}
