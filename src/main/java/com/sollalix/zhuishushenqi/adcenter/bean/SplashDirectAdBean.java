/*
 * Models the splash-screen direct ad response, shaped like the direct ad list but with a separate
 * AdvertsBean that adds several image fields.
 */
package com.sollalix.zhuishushenqi.adcenter.bean;

import java.util.List;

public class SplashDirectAdBean
{
    public boolean ok;
    public DataBean data;

    /**
     * Returns null for a missing data section, a null list or an empty list alike, so callers
     * check only for null.
     */
    public List<DataBean.AdvertsBean> getAdvertList()
    {
        return data != null && data.adverts != null && !data.adverts.isEmpty() ? data.adverts : null;
    }

    public static class DataBean
    {
        public List<AdvertsBean> adverts;

        public static class AdvertsBean
        {
            public String advId;                                            // 广告ID

            /**
             * Alternative image fields named by size or device; all of them are kept, and choosing
             * among them is left to callers.
             */
            public String img;
            public String img2x3;
            public String img3x4;
            public String img9x16;
            public String img10x16;
            public String img8x16;
            public String imgiPad;
            public String imgIPhoneX;
            public String imgIPhone6;
            public String imgIPhone28;

            public String adPosition;                                       // 广告位
            public String desc;                                             // 备注
            public String url;                                              // 可跳转的链接
            /**
             * Same scheduling fields as DirectAdBean.AdvertsBean, but the two types share no base
             * class, so code handling both must read each type separately.
             */
            public int beginHour;
            public int endHour;
            public int everyoneLimit;
            public String beginTime;
            public String endTime;
            public String requestTime;
            public int adType;                                              // 广告素材类型
            public String planId;
            public int priority;                                            // 优先级
            public String jumpType;                                         // 点击类型
            public String productId;
            public String insideLink;
            public String title;
            public int advType;                                             // 广告类型
            public String advertOwnerId;
        }
    }
}
