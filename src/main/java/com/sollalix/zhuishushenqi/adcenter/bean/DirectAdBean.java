/*
 * Models a direct ad list response: an ok flag and a DataBean whose adverts list holds one
 * AdvertsBean per ad, each with targeting, timing, creative and download fields.
 */
package com.sollalix.zhuishushenqi.adcenter.bean;

import java.util.List;

public class DirectAdBean
{
    /**
     * Values for AdvertsBean.adType, the material type; advType is a separate int field.
     */
    public static final int AD_PIC = 0;      //图片广告
    public static final int AD_VIDEO_PORTRAIT = 1;  //视频竖版广告
    public static final int AD_VIDEO_LANDSCAPE = 2;   //视频横版广告

    public boolean ok;
    public DataBean data;

    /**
     * Returns null rather than an empty list when data is missing, the list is null or the list is
     * empty, so callers need only a null check before iterating.
     */
    public List<DataBean.AdvertsBean> getAdList()
    {
        return data != null && data.adverts != null && !data.adverts.isEmpty() ? data.adverts : null;
    }

    public static class DataBean
    {
        public List<AdvertsBean> adverts;

        public static class AdvertsBean
        {
            public String advId;
            public String planId;
            public String productId;
            public String advertOwnerId;
            public String beginTime;
            public String endTime;
            public int validSlideClick;
            /**
             * Hours are ints while beginTime and endTime are strings; this class does not combine
             * or check them, so filtering by time is left to callers.
             */
            public int beginHour;
            public int endHour;
            public int everyoneLimit;
            public String icon;
            public int price;
            public String positionAlias; // 广告位别名
            public String type;
            public int priority;
            public int advType;
            public String title;
            public String desc;
            public String insideLink;
            public String url;
            public String img;
            public String agentIcon;           //应用小图标
            public int apkSize;                //应用大小
            public String fileUrl;             //下载链接
            public int adType;                //广告素材类型
            public String adposition;    //广告位
            public String screenAdIcon;
            public String requestTime;
            public String targetPageDesc;
            public String targetPageImg;

            public String jumpType;
            public String smallAppUrl;
        }
    }
}
