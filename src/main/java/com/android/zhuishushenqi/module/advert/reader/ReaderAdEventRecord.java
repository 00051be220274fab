/*
 * Holds the data for batched reader ad reports as serializable objects. One record holds a list of
 * ReaderAdvertisingInfos; each of these carries device, app, book and chapter context plus a list
 * of ReaderAdInfo events with source, place id, type and event fields. Most getters turn a null
 * field into an empty string or an empty list, so callers can read them without null checks. Three
 * int getters parse numeric strings and fall back to fixed values. Nothing here validates values;
 * it only stores what the setters put in.
 */
package com.android.zhuishushenqi.module.advert.reader;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告上报事件集合
 */
public class ReaderAdEventRecord implements Serializable {

    /**
     * A fixed id lets saved records stay readable across builds while the field layout stays
     * compatible. Changing it makes records written earlier fail to deserialize.
     */
    private static final long serialVersionUID = -1560236130834989589L;

    private List<ReaderAdvertisingInfos> advertisingInfos;
    
    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up in this record.
     */
    public void setAdvertisingInfos(List<ReaderAdvertisingInfos> infos) {
        this.advertisingInfos = infos;
    }

    /**
     * 广告事件信息
     */
    public static class ReaderAdvertisingInfos implements Serializable {

        /**
         * The nested class is serialized as a class of its own, so it has its own id and its own
         * version check.
         */
        private static final long serialVersionUID = 9027551680930701835L;
        /**
         * The chapter position is stored as a string, like every other single-value field in this
         * class, so nothing is parsed when it is set.
         */
        private String chapter_order_num;
        // 章节ID
        private String chapter_id;
        // 客户端版本
        private String client_version;
        // 书籍ID
        private String book_id;
        // UserId
        private String user_id;
        // 网络类型
        private String network_type;
        // 经度
        private String longitude;
        // 纬度
        private String latitude;
        // Device Model
        private String device_model;
        // 系统版本
        private String os_version;
        // 设备IMEI
        private String device_imei;
        // 渠道
        private String app_market;

        private String platform;

        private String product_line;

        /**
         * These six generic extra slots carry whatever the caller puts in them, and each getter
         * returns an empty string when a slot is unset.
         */
        private String param1;
        private String param2;
        private String param3;
        private String param4;
        private String param5;
        private String param6;
        // 上报事件信息
        private List<ReaderAdInfo> ad_infos;

        public List<ReaderAdInfo> getAd_infos() {
            // When unset, this returns a new empty ArrayList that is not stored, so adding to it
            // does not change the record. Use setAd_infos to attach events.
            return ad_infos == null ? new ArrayList<ReaderAdInfo>() : ad_infos;
        }

        public String getApp_market() {
            // Null becomes an empty string here. Every string getter in both nested classes does
            // the same, except getPlatform and getProduct_line.
            return app_market == null ? "" : app_market;
        }

        public String getBook_id() {
            return book_id == null ? "" : book_id;
        }

        public String getChapter_id() {
            return chapter_id == null ? "" : chapter_id;
        }

        public String getChapter_order_num() {
            return chapter_order_num == null ? "" : chapter_order_num;
        }

        public String getClient_version() {
            return client_version == null ? "" : client_version;
        }

        public String getDevice_imei() {
            return device_imei == null ? "" : device_imei;
        }

        public String getDevice_model() {
            return device_model == null ? "" : device_model;
        }

        public String getLatitude() {
            return latitude == null ? "" : latitude;
        }

        public String getLongitude() {
            return longitude == null ? "" : longitude;
        }

        public String getNetwork_type() {
            return network_type == null ? "" : network_type;
        }

        public String getOs_version() {
            return os_version == null ? "" : os_version;
        }

        public String getParam1() {
            return param1 == null ? "" : param1;
        }

        public String getParam2() {
            return param2 == null ? "" : param2;
        }

        public String getParam3() {
            return param3 == null ? "" : param3;
        }

        public String getParam4() {
            return param4 == null ? "" : param4;
        }

        public String getParam5() {
            return param5 == null ? "" : param5;
        }

        public String getParam6() {
            return param6 == null ? "" : param6;
        }

        /**
         * Returns the stored value as it is, so this is null when setPlatform was never called.
         */
        public String getPlatform() {
            return platform;
        }

        /**
         * Like getPlatform, this has no empty-string fallback and can return null.
         */
        public String getProduct_line() {
            return product_line;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        /**
         * A null list is accepted. getAd_infos then builds a new empty list on each call.
         */
        public void setAd_infos(List<ReaderAdInfo> ad_infos) {
            this.ad_infos = ad_infos;
        }

        public void setApp_market(String app_market) {
            this.app_market = app_market;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public void setChapter_id(String chapter_id) {
            this.chapter_id = chapter_id;
        }

        public void setChapter_order_num(String chapter_order_num) {
            this.chapter_order_num = chapter_order_num;
        }

        public void setClient_version(String client_version) {
            this.client_version = client_version;
        }

        public void setDevice_imei(String device_imei) {
            this.device_imei = device_imei;
        }

        public void setDevice_model(String device_model) {
            this.device_model = device_model;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setNetwork_type(String network_type) {
            this.network_type = network_type;
        }

        public void setOs_version(String os_version) {
            this.os_version = os_version;
        }

        public void setParam1(String param1) {
            this.param1 = param1;
        }

        public void setParam2(String param2) {
            this.param2 = param2;
        }

        public void setParam3(String param3) {
            this.param3 = param3;
        }

        public void setParam4(String param4) {
            this.param4 = param4;
        }

        public void setParam5(String param5) {
            this.param5 = param5;
        }

        public void setParam6(String param6) {
            this.param6 = param6;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setProduct_line(String product_line) {
            this.product_line = product_line;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * 广告事件
     */
    public static class ReaderAdInfo implements Serializable {

        private static final long serialVersionUID = 4783311958820444209L;

        // 广告SDK类型
        private String ad_source;
        // 广告PlaceId
        private String ad_placeid;
        // 广告类型
        private String ad_type;
        // 广告事件ID
        private String event_id;
        // 广告事件类型
        private String event_type;
        /**
         * These four generic extra slots are read back as empty strings when unset.
         */
        private String param1_1;
        private String param1_2;
        private String param1_3;
        private String param1_4;
        /**
         * The log time is kept as text; nothing here parses it or checks its format.
         */
        private String log_time;

        /**
         * Stored as text and read back as a number through getAd_opt_numInt.
         */
        private String ad_opt_num;

        public String getAd_placeid() {
            return ad_placeid == null ? "" : ad_placeid;
        }

        public String getAd_source() {
            return ad_source == null ? "" : ad_source;
        }

        /**
         * Parses ad_source as a base-10 int, so "3" gives 3. Null or empty text gives -1 without
         * trying to parse. Text such as "3a" throws NumberFormatException, which is printed and
         * also turned into -1, so a failure cannot be told apart from a stored "-1".
         */
        public int getAd_sourceInt() {
            if (!TextUtils.isEmpty(ad_source)) {
                try {
                    return Integer.parseInt(ad_source);
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }
            return -1;
        }

        public String getAd_type() {
            return ad_type == null ? "" : ad_type;
        }

        public int getAd_opt_numInt() {
            // Parses like getAd_sourceInt, but the fallback is 0. Unset, empty or unparsable text
            // reads as 0: "12" gives 12 and "x" gives 0.
            if(!TextUtils.isEmpty(ad_opt_num)) {
                try {
                    return Integer.parseInt(ad_opt_num);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
            return 0;
        }

        public int getAd_typeInt() {
            return 0;
        }

        public String getEvent_id() {
            return event_id == null ? "" : event_id;
        }

        public String getEvent_type() {
            return event_type == null ? "" : event_type;
        }

        public int getEvent_typeInt() {
            // The fallback is -1, as for the source: "5" gives 5, while "", "five" or
            // "99999999999" (beyond int range) all give -1.
            if(!TextUtils.isEmpty(event_type)) {
                try {
                    return Integer.parseInt(event_type);
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }
            return -1;
        }

        public String getLog_time() {
            return log_time == null ? "" : log_time;
        }

        public String getParam1_1() {
            return param1_1 == null ? "" : param1_1;
        }

        public String getParam1_2() {
            return param1_2 == null ? "" : param1_2;
        }

        public String getParam1_3() {
            return param1_3 == null ? "" : param1_3;
        }

        public String getParam1_4() {
            return param1_4 == null ? "" : param1_4;
        }

        /**
         * To be read back by getAd_opt_numInt, pass a decimal string; other text reads back as 0.
         */
        public void setAd_opt_num(String ad_opt_num) {
            this.ad_opt_num = ad_opt_num;
        }

        public void setAd_placeid(String ad_placeid) {
            this.ad_placeid = ad_placeid;
        }

        public void setAd_source(String ad_source) {
            this.ad_source = ad_source;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        /**
         * getEvent_typeInt turns only a decimal string into its number, while getEvent_type
         * returns any text unchanged.
         */
        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public void setLog_time(String log_time) {
            this.log_time = log_time;
        }

        public void setParam1_1(String param1_1) {
            this.param1_1 = param1_1;
        }

        public void setParam1_2(String param1_2) {
            this.param1_2 = param1_2;
        }

        public void setParam1_3(String param1_3) {
            this.param1_3 = param1_3;
        }

        public void setParam1_4(String param1_4) {
            this.param1_4 = param1_4;
        }
    }

}
