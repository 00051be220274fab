/*
 * Models an ad list response: an ok flag and a data object holding page-ad config plus one entry
 * per ad position, each entry listing its ad suppliers both flat and in groups. The accessors on
 * the top object walk down that nesting and return null when any level is missing. The entry and
 * supplier classes turn raw fields into decisions: whether to show, bidding or waterfall, and a
 * numeric supplier type. The toString methods chain down the same nesting for logging.
 */
package com.sollalix.zhuishushenqi.adcenter.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdListBean implements Serializable {

    public boolean ok;
    public DataBean data;

    /**
     * Returns null, not an empty list, when data or adverts is missing or the list is empty, so
     * one null check tells callers there is nothing to show. Otherwise it returns the field
     * itself, not a copy.
     */
    public ArrayList<DataBean.AdvertsBean> getAdvertsList() {
        if (data != null && data.adverts != null && !data.adverts.isEmpty()) {
            return data.adverts;
        }
        return null;
    }

    /**
     * Null when data is absent; otherwise whatever config was parsed, which may itself be null.
     */
    public DataBean.ConfigBean getConfigBean() {
        return data != null ? data.config : null;

    }

    public static class DataBean implements Serializable {
        public ConfigBean config;
        public ArrayList<AdvertsBean> adverts;

        public static class ConfigBean implements Serializable {
            /**
             * 广告配置信息
             */
            public int readPageShowMode;//阅读页广告样式
            public int changeAdvertTime;//广告刷新时间
            public int viewVidieoTotalEachChap;//每章视频广告数量
            public int viewVidieoNumEachTime;//插入视频广告时每次插入几个
            public int viewVidieoSpaceTime;//插入视频广告的间隔时间
            public int spaceViewVidieoNum;//间隔视频广告数量
            public int spaceViewImgNum;//间隔图片广告数量

        }

        /**
         * Settings for one ad position. sdkGroupList and advertisers both describe suppliers: the
         * first splits them into groups, the second keeps them as one flat list.
         */
        public static class AdvertsBean implements Serializable {
            public String adPosition;//广告位
            public int advertClassify;//广告类型
            public int showAdRate;//大于 0 时展示广告
            public int adShowLeapPage;//翻页多少次时加载广告
            public int advertNum;//缓存广告数量
            public String expireTime;//广告失效时间
            public int strategyPositionId;
            public List<List<Advertiser>> sdkGroupList;//分组的广告供应商
            public List<Advertiser> advertisers;//广告供应商信息
            /**
             * 广告模式：waterfall 瀑布流，bidding 竞价
             */
            private String adType;

            /**
             * 是否可以展示广告
             */
            public boolean canShowAd() {
                // Zero or a negative rate turns the position off; for example, showAdRate 0 gives
                // false and 1 gives true.
                return showAdRate > 0;
            }


            /**
             * 此次配置是不是竞价
             */
            public boolean isBidding() {
                // TextUtils.equals handles null, so a missing adType makes both isBidding and
                // isWaterFall false, and so does any other string.
                return TextUtils.equals("bidding", adType);
            }

            /**
             * 此次配置是不是瀑布流
             */
            public boolean isWaterFall() {
                return TextUtils.equals("waterfall", adType);
            }

            @Override
            public String toString() {
                return "AdvertsBean{" +
                        "adPosition='" + adPosition + '\'' +
                        ", advertClassify=" + advertClassify +
                        ", showAdRate=" + showAdRate +
                        ", adShowLeapPage=" + adShowLeapPage +
                        ", advertNum=" + advertNum +
                        ", expireTime='" + expireTime + '\'' +
                        ", advertisers=" + advertisers +
                        '\'' +
                        ", adType=" + adType +
                        '}';
            }

            /**
             * One ad supplier within a position. Its showAdRate follows the same greater-than-zero
             * rule as the position's own rate, checked by canShowSdkAd.
             */
            public static class Advertiser implements Serializable {
                public int advertiserId;//供应商ID
                public String advertiserName;//供应商名称
                public String advertiserAppId;//广告媒体ID
                public String showAdId;//广告位ID
                public int showAdRate;//大于 0 时显示该广告
                public String advertiserType;//广告类型，数字字符串
                public int priority;//优先级
                public float lowPrice;//最低价格
                public int expireTime;//过期时间
                public String groupValue;//分组值
                public int requestAdvertNum;//请求广告的条数

                public boolean canShowSdkAd() {
                    return showAdRate > 0;
                }

                /**
                 * Parses advertiserType, a string of digits, and gives -1 when it is null, empty
                 * or not an integer. For example, "3" yields 3, while " 3" or "x" prints a stack
                 * trace and yields -1.
                 */
                public int getAdvertiserTypeInt() {
                    if (!TextUtils.isEmpty(advertiserType)) {
                        try {
                            int value = Integer.parseInt(advertiserType);
                            return value;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return -1;
                }

                @Override
                public String toString() {
                    return "Advertiser{" +
                            "advertiserId=" + advertiserId +
                            ", advertiserName='" + advertiserName + '\'' +
                            ", advertiserAppId='" + advertiserAppId + '\'' +
                            ", showAdId='" + showAdId + '\'' +
                            ", showAdRate=" + showAdRate +
                            ", advertiserType='" + advertiserType + '\'' +
                            ", priority='" + priority + '\'' +
                            ", lowPrice='" + lowPrice + '\'' +
                            '}';
                }


            }


        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "adverts=" + adverts +
                    '}';
        }
    }


    @Override
    public String toString() {
        return "AdListBean{" +
                "ok=" + ok +
                ", data=" + data +
                '}';
    }
}
