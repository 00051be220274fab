/*
 * Payment order response plus the payloads for three payment channels. The top level holds a
 * string error code, a message, an order id, a payOrder string and an integer payOrderType.
 * isSucess treats only ecode "0" as success. The nested static classes hold channel-specific
 * fields: MessagePayOrder has an amount and order codes, QQPayOrder has signing parameters with an
 * int timestamp, and WeiXinPayOrder has similar parameters with a string timestamp and a package
 * field mapped by Gson. Because they are static, each nested class can be built without an outer
 * instance.
 */
package com.sollalix.zhuishushenqi.model;

import com.google.gson.annotations.SerializedName;

public class UnitePayOrder {
    public String ecode;
    public String message;
    /**
     * Starts as an empty string rather than null, so reading it before it is filled gives "".
     */
    public String orderId = "";
    public String payOrder;
    /**
     * Integer type tag. Its values are not interpreted anywhere in this class.
     */
    public int payOrderType;

    /**
     * amount is an int, while the order id and codes are strings. All four fields have plain
     * accessors.
     */
    public static class MessagePayOrder {
        private int amount;
        private String appOrderid;
        private String payName;
        private String spPayCode;

        public int getAmount() {
            return this.amount;
        }

        public String getAppOrderid() {
            return this.appOrderid;
        }

        public String getPayName() {
            return this.payName;
        }

        public String getSpPayCode() {
            return this.spPayCode;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setAppOrderid(String appOrderid) {
            this.appOrderid = appOrderid;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public void setSpPayCode(String spPayCode) {
            this.spPayCode = spPayCode;
        }
    }

    public static class QQPayOrder {
        private String appId;
        private String bargainorId;
        private String nonce;
        private String pubAcc;
        private String sig;
        /**
         * Held as an int here, unlike the string timestamp in WeiXinPayOrder, so it cannot hold a
         * value outside the int range.
         */
        private int timestamp;
        private String tokenId;

        public String getAppId() {
            return this.appId;
        }

        public String getBargainorId() {
            return this.bargainorId;
        }

        public String getNonce() {
            return this.nonce;
        }

        public String getPubAcc() {
            return this.pubAcc;
        }

        public String getSig() {
            return this.sig;
        }

        public int getTimestamp() {
            return this.timestamp;
        }

        public String getTokenId() {
            return this.tokenId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setBargainorId(String bargainorId) {
            this.bargainorId = bargainorId;
        }

        public void setNonce(String nonce) {
            this.nonce = nonce;
        }

        public void setPubAcc(String pubAcc) {
            this.pubAcc = pubAcc;
        }

        public void setSig(String sig) {
            this.sig = sig;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }
    }

    public static class WeiXinPayOrder {
        private String appid;
        private String noncestr;
        /**
         * The JSON key is "package", which is a reserved word in Java. Gson's SerializedName maps
         * that key onto packageName when reading and writing.
         */
        @SerializedName("package")
        private String packageName;
        private String partnerid;
        private String pre_entrustweb_id;
        private String prepayid;
        private String sign;
        private String timestamp;

        public String getAppid() {
            return this.appid;
        }

        public String getNoncestr() {
            return this.noncestr;
        }

        public String getPackageName() {
            return this.packageName;
        }

        public String getPartnerid() {
            return this.partnerid;
        }

        public String getPre_entrustweb_id() {
            return this.pre_entrustweb_id;
        }

        public String getPrepayid() {
            return this.prepayid;
        }

        public String getSign() {
            return this.sign;
        }

        public String getTimestamp() {
            return this.timestamp;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPre_entrustweb_id(String pre_entrustweb_id) {
            this.pre_entrustweb_id = pre_entrustweb_id;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String toString() {
            // Prints packageName under the label xpackage, alongside every other field.
            return "PayOrder{appid='" + this.appid + '\'' + ", partnerid='" + this.partnerid + '\'' + ", prepayid='" + this.prepayid + '\'' + ", xpackage='" + this.packageName + '\'' + ", timestamp='" + this.timestamp + '\'' + ", noncestr='" + this.noncestr + '\'' + ", sign='" + this.sign + '\'' + ", pre_entrustweb_id = " + this.pre_entrustweb_id + '\'' + '}';
        }
    }

    public boolean isSucess() {
        // Calls equals on the constant, so a null ecode gives false instead of throwing. "0" gives
        // true, and any other code, such as "1", gives false.
        return "0".equals(this.ecode);
    }
}
