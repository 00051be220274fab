/*
 * Carries one charge request from a web page: product, price, payment type, channel, token,
 * chapter index, gift choice and recharge flags, plus analytics data from an H5BookExposureBean, a
 * raw JSONObject and an optional BookInfoDecorator. getExtData combines this state with
 * ChannelInfo device info and the PayApi2 Alipay switch into one JSON string of event parameters.
 * The builder it starts from depends on whether a BookInfoDecorator was set, so
 * setBookInfoDecorator must run before getExtData for the decorator's keys to appear. Price is
 * kept as text and parsed only when getPriceByFloat is called.
 */
package com.sollalix.zhuishushenqi.model.baseweb;

import com.sollalix.zhuishushenqi.util.GsonHelper;
import com.ixlefen.ChannelInfo;
import com.ixlefen.EventParams;
import com.ixlefen.PayApi2;
import com.talvavan.analysis.sensors.model.H5BookExposureBean;
import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import org.json.JSONObject;

public class H5ChargeEntry {
    /**
     * Several string fields start as "" so their getters return empty text when never set. price,
     * payType and token have no initial value and stay null.
     */
    private String productId = "";
    private String price;
    private String payType;
    private String token;

    public int from;

    private String payChannel = "";
    private String payPlatform = "";
    private String productType = "";
    // 商品标题描述
    private String productName = "";
    /**
     * Boxed so that an unset index (null) differs from chapter 0. getExtData adds
     * chapter_order_num only when it is non-null.
     */
    private Integer chapterIndex;//章节序号
    private String scene = "";

    private Boolean is_new_charge;
    private Boolean is_new_charge_vip;
    private boolean is_first_recharge;//是否是首次充值
    private String login_source;


    private Gift giftParams;

    /**
     * Source of the three charge categories and of the activity and destination fields. Each
     * category getter returns "" while this is null.
     */
    private H5BookExposureBean sensors;

    private boolean isSubscription;

    // 神策扩展数据列表
    private JSONObject sensorJson;
    private BookInfoDecorator bookInfoDecorator;

    public BookInfoDecorator getBookInfoDecorator() {
        return bookInfoDecorator;
    }

    public String getChargeCategory1() {
        if (sensors == null)
            return "";
        return sensors.getCharge_category1();
    }

    public String getChargeCategory2() {
        if (sensors == null)
            return "";
        return sensors.getCharge_category2();
    }

    public String getChargeCategory3() {
        if (sensors == null)
            return "";
        return sensors.getCharge_category3();
    }

    /**
     * Without a decorator, starts from an empty EventParams and adds the categories, the chapter
     * index, five activity and destination fields from sensors, then sensorJson, device info and
     * the three recharge flags. With a decorator, uses the decorator's builder, adds
     * read_operation_source when an exposure bean exists, and leaves out the activity and
     * destination fields. Both paths compute is_freepayment last from the same expression.
     */
    public String getExtData(String payType, boolean isFreepayment) {
        JSONObject deviceInfoJson = ChannelInfo.getDeviceInfoJson();
        if (bookInfoDecorator == null) {
            EventParams eb = EventParams.create();
            eb.putString("charge_category1", getChargeCategory1());
            eb.putString("charge_category2", getChargeCategory2());
            eb.putString("charge_category3", getChargeCategory3());
            if(chapterIndex!=null){
                eb.putNumber("chapter_order_num", chapterIndex);
            }
            if (sensors != null) {
                eb.putString("activity_identifier", sensors.getActivity_identifier());
                eb.putString("dest_name", sensors.getDest_name());
                eb.putString("dest_key", sensors.getDest_key());
                eb.putString("dest_id", sensors.getDest_id());
                eb.putString("activity_name", sensors.getActivity_name());
            }
            // This path puts sensorJson before deviceInfoJson; the decorator path below puts them
            // in the opposite order.
            if (sensorJson != null) {
                eb.putJson(sensorJson);
            }

            if (deviceInfoJson != null) eb.putJson(deviceInfoJson);
            eb.putBoolean("is_new_charge", is_new_charge);
            eb.putBoolean("is_new_charge_vip", is_new_charge_vip);
            eb.putBoolean("is_first_recharge", is_first_recharge);

            // Tests the payType argument, not the field. The result is true only when Alipay is
            // enabled, payType equals "alipay" exactly (a null payType gives false) and
            // isFreepayment is false. So "alipay" with isFreepayment true yields false.
            eb.putBoolean("is_freepayment", PayApi2.isAliPayEnabled() && "alipay".equals(payType) && !isFreepayment);
            return eb.build().toString();
        }

        BaseSensorsExposureBean baseSensorsExposureBean = bookInfoDecorator.getSensorsExposure();
        EventParams params = bookInfoDecorator.createParamBuilder();
        if (baseSensorsExposureBean != null) {
            params.putString("read_operation_source", baseSensorsExposureBean.getBookInfoSource());
        }
        params.putString("charge_category1", getChargeCategory1());
        params.putString("charge_category2", getChargeCategory2());
        params.putString("charge_category3", getChargeCategory3());
        params.putBoolean("is_new_charge", is_new_charge);
        params.putBoolean("is_new_charge_vip", is_new_charge_vip);
        params.putBoolean("is_first_recharge", is_first_recharge);
        if (chapterIndex != null) {
            params.putNumber("chapter_order_num", chapterIndex);
        }
        if (deviceInfoJson != null) {
            params.putJson(deviceInfoJson);
        }
        if (sensorJson != null) {
            params.putJson(sensorJson);
        }

        params.putBoolean("is_freepayment", PayApi2.isAliPayEnabled() && "alipay".equals(payType) && !isFreepayment);
        return params.build().toString();
    }

    public Gift getGiftParams() {
        return giftParams;
    }

    public String getLoginSource() {
        return login_source;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * A null or non-numeric price throws inside the try and yields 0: "12.5" gives 12.5f, while
     * "abc" or an unset price gives 0.
     */
    public float getPriceByFloat() {
        try {
            return Float.valueOf(price);
        } catch (Exception ignored) {

        }
        return 0;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getScene() {
        return scene;
    }

    public JSONObject getSensorJson() {
        return sensorJson;
    }

    public H5BookExposureBean getSensors() {
        return sensors;
    }

    public String getToken() {
        return token;
    }

    public boolean isSubscription() {
        return isSubscription;
    }

    /**
     * The gift chosen with the charge: an id plus an int array of selections. setSelects stores
     * the caller's array reference, so later changes to that array show through.
     */
    public static class Gift {
        private int id;
        private int[] selects;

        /**
         * If GsonHelper throws, the stack trace is printed and "" is returned, so callers never
         * receive an exception from this method.
         */
        public static String toJson(Gift gift) {
            try {
                return GsonHelper.toJson(gift);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        public int getId() {
            return id;
        }

        public int[] getSelects() {
            return selects;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSelects(int[] selects) {
            this.selects = selects;
        }
    }

    public Integer getChapterIndex() {
        return chapterIndex;
    }

    public void setBookInfoDecorator(BookInfoDecorator bookInfoDecorator) {
        this.bookInfoDecorator = bookInfoDecorator;
    }

    public void setChapterIndex(Integer chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setGiftParams(Gift giftParams) {
        this.giftParams = giftParams;
    }

    public void setIs_first_recharge(boolean is_first_recharge) {
        this.is_first_recharge = is_first_recharge;
    }

    public void setIs_new_charge(boolean is_new_charge) {
        this.is_new_charge = is_new_charge;
    }

    public void setIs_new_charge_vip(boolean is_new_charge_vip) {
        this.is_new_charge_vip = is_new_charge_vip;
    }

    public void setLoginSource(String login_source) {
        this.login_source = login_source;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSensorJson(JSONObject sensorJson) {
        this.sensorJson = sensorJson;
    }

    public void setSensors(H5BookExposureBean sensors) {
        this.sensors = sensors;
    }

    public void setSubscription(boolean subscription) {
        isSubscription = subscription;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
