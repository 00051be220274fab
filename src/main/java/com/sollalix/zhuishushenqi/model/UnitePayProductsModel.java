/*
 * Product list for the payment screen. It holds an error code and message, payment method names, a
 * list of Products, a separate stmProducts list, a Scene and a vip flag. Products keep price,
 * currency and voucher as strings and convert them on demand, returning 0 for empty or malformed
 * text instead of throwing. ProductActivityBean and VipActivity describe promotions keyed by a
 * string code, where key "1" marks a voucher gift. Products uses its activity to extend the
 * payment message and compute the voucher amount. The outer class and these nested classes
 * implement Serializable.
 */
package com.sollalix.zhuishushenqi.model;

import android.text.TextUtils;

import com.ixlefen.AccountManager;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class UnitePayProductsModel implements Serializable {
    public String ecode;
    public String message;
    public String orderId = "";
    private List<String> payments;
    public List<Products> products;
    private Scene scene;
    private List<Products> stmProducts;
    private boolean isVip;

    public List<String> getPayments() {
        return this.payments;
    }

    public List<Products> getProducts() {
        return this.products;
    }

    public Scene getScene() {
        return this.scene;
    }

    public List<Products> getStmProducts() {
        return this.stmProducts;
    }

    /**
     * Only the exact string "0" counts as success. Calling equals on the constant makes a null
     * ecode return false.
     */
    public boolean isSuccess() {
        return "0".equals(this.ecode);
    }

    public boolean isVip() {
        return this.isVip;
    }

    public static class ProductActivityBean implements Serializable {
        private String _id;
        private String des;
        private String key;
        private String value;
        private String vipDes;

        public String getDes() {
            return this.des;
        }

        public String getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * An empty or null value gives 0, and so does any text Integer.parseInt rejects. For
         * example, "12" returns 12, while "1.5" and "abc" return 0.
         */
        public int getValueInt() {
            if (!TextUtils.isEmpty(this.value)) {
                try {
                    return Integer.parseInt(this.value);
                } catch (Exception e) {
                    return 0;
                }
            }
            return 0;
        }

        public String getVipDes() {
            return this.vipDes;
        }

        public String get_id() {
            return this._id;
        }

        /**
         * True only when key is exactly "1". TextUtils.equals returns false for a null key instead
         * of throwing.
         */
        public boolean isVoucherGift() {
            return TextUtils.equals("1", this.key);
        }
    }

    public static class Products implements Serializable {
        private ProductActivityBean activity;
        private String app;
        private String appleId;
        private CashBack cashBack;
        private int chargeCount;
        private String currency;
        private String monthly;
        private String name;
        private String originalPrice;
        private String price;
        private boolean selected;
        private String type;
        private VipActivity vipActivity;
        private String voucher;
        private String _id;

        /**
         * Shared parser for the string amounts. "6.00" gives 6.0, null or "" give 0.0 without
         * parsing, and unparseable text such as "abc" prints the stack trace and gives 0.0.
         */
        public static double toDoubleValue(String value) {
            if (!TextUtils.isEmpty(value)) {
                try {
                    return Double.parseDouble(value);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0.0d;
                }
            }
            return 0.0d;
        }

        public ProductActivityBean getActivity() {
            return this.activity;
        }

        public double getActivityVoucher() {
            if (this.activity != null && this.activity.isVoucherGift()) {
                return toDoubleValue(this.activity.getValue());
            }
            return 0.0d;
        }

        public String getApp() {
            return this.app;
        }

        public String getAppleId() {
            return this.appleId;
        }

        public CashBack getCashBack() {
            return this.cashBack;
        }

        public int getChargeCount() {
            return this.chargeCount;
        }

        public String getCurrency() {
            return this.currency;
        }

        public double getCurrencyDouble() {
            return toDoubleValue(this.currency);
        }

        public int getCurrencyInt() {
            if (!TextUtils.isEmpty(this.currency)) {
                try {
                    return Integer.parseInt(this.currency);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
            return 0;
        }

        public String getMonthly() {
            return this.monthly;
        }

        public String getName() {
            return this.name;
        }

        public String getOriginalPrice() {
            return this.originalPrice;
        }

        public double getOriginalPriceDouble() {
            return toDoubleValue(this.originalPrice);
        }

        /**
         * Builds the currency followed by the 书币 suffix, so currency "600" gives "600个书币". When
         * the activity is a voucher gift with a non-empty description, that description is
         * appended directly, with no separator.
         */
        public String getPayMes() {
            String payMes = new StringBuilder(String.valueOf(this.currency)).append("个书币").toString();
            if (!(this.activity == null || !this.activity.isVoucherGift() || TextUtils.isEmpty(this.activity.getDes()))) {
                payMes = payMes.concat(this.activity.getDes());
            }
            return payMes;
        }

        public String getPayPrice() {
            // Formatting of the parsed price is left to AccountManager.formatPrice. An unparseable
            // price reaches it as 0.0.
            return "￥" + AccountManager.formatPrice(getPriceDouble());
        }

        public String getPrice() {
            return this.price;
        }

        public double getPriceDouble() {
            return toDoubleValue(this.price);
        }

        public String getPriceDsc() {
            try {
                // The pattern keeps at most two decimals and drops trailing zeros. For example,
                // 6.0 gives "6", 6.50 gives "6.5", and 1.999 rounds to "2".
                return new DecimalFormat("##.##").format(getPriceDouble());
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public String getType() {
            return this.type;
        }

        public VipActivity getVipActivity() {
            return this.vipActivity;
        }

        public String getVoucher() {
            return this.voucher;
        }

        public double getVoucherDouble() {
            return toDoubleValue(this.voucher);
        }

        public String get_id() {
            return this._id;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public void setAppleId(String appleId) {
            this.appleId = appleId;
        }

        public void setChargeCount(int chargeCount) {
            this.chargeCount = chargeCount;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setMonthly(String monthly) {
            this.monthly = monthly;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVoucher(String voucher) {
            this.voucher = voucher;
        }

        public void set_id(String id) {
            this._id = id;
        }
    }

    public static class Scene implements Serializable {
        private String des;
        private int voucherExpire;

        public String getDes() {
            return this.des;
        }

        public int getVoucherExpire() {
            return this.voucherExpire;
        }
    }

    public static class VipActivity implements Serializable {
        private String key;
        private double percent;
        private String value;

        public double getPercent() {
            return this.percent;
        }

        /**
         * Parses the same way as ProductActivityBean.getValueInt: empty, null or non-integer text
         * gives 0.
         */
        public int getValueInt() {
            if (!TextUtils.isEmpty(this.value)) {
                try {
                    return Integer.parseInt(this.value);
                } catch (Exception e) {
                    return 0;
                }
            }
            return 0;
        }

        /**
         * Chooses the wording by key. "1" appends 书劵, "2" wraps the value as 赠送…天VIP (value "7"
         * gives "赠送7天VIP"), "3" appends 金币, and any other key, including null, appends 折扣.
         */
        public String getValueText() {
            if (TextUtils.equals(this.key, "1")) {
                return this.value + "书劵";
            }
            if (TextUtils.equals(this.key, "2")) {
                return "赠送" + this.value + "天VIP";
            }
            if (TextUtils.equals(this.key, "3")) {
                return this.value + "金币";
            }
            return this.value + "折扣";
        }

        public boolean isVoucherGift() {
            return TextUtils.equals("1", this.key);
        }
    }
}
