/*
 * Mutable holder for the outcome of a payment: status, failure details, order identifiers,
 * amounts, channel and pay identifiers and a query flag. Every field is public, so callers can
 * either assign it directly or go through the matching setter, and toString renders all fourteen
 * fields on one line.
 */
package com.ixlefen;

public class ActivityResult {

    public int payStatus;
    public int failedType;
    /**
     * String fields start as "", so toString prints empty values rather than "null" unless a
     * setter is passed null.
     */
    public String failedMsg = "";
    /**
     * The scheme is 1 by default, and each other numeric field starts at 0.
     */
    public int scheme = 1;
    public String orderIdHr = "";
    public String orderIdApp = "";
    public int orderAmount = 0;
    public int realAmount = 0;
    public String chId = "";
    public String chType = "";
    public String payName = "";
    public String payId = "";
    public int codeType = 0;
    public boolean isQuery = false;

    public int getPayStatus() {
        return payStatus;
    }

    public boolean isQuery() {
        return isQuery;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setChId(String chId) {
        this.chId = chId;
    }

    public void setChType(String chType) {
        this.chType = chType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public void setFailedMsg(String failedMsg) {
        this.failedMsg = failedMsg;
    }

    public void setFailedType(int failedType) {
        this.failedType = failedType;
    }

    public void setOrderIdApp(String orderIDApp) {
        this.orderIdApp = orderIDApp;
    }

    public void setOrderIdHr(String orderIDHr) {
        this.orderIdHr = orderIDHr;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setQuery(boolean isQuery) {
        this.isQuery = isQuery;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }

    public void setScheme(int scheme) {
        this.scheme = scheme;
    }

    @Override
    public String toString() {
        // The labels use m-prefixed names that differ in case from the fields, so a match must be
        // made by hand: for example, mOrderIdHR holds orderIdHr and mChID holds chId.
        return "HPaySdkResult [mPayStatus=" + this.payStatus + ", mFailedType="
                + this.failedType + ", mFailedMsg=" + this.failedMsg
                + ", mScheme=" + this.scheme + ", mOrderIdHR=" + this.orderIdHr
                + ", mOrderIdAPP=" + this.orderIdApp + ", mOrderAmount="
                + this.orderAmount + ", mRealAmount=" + this.realAmount
                + ", mChID=" + this.chId + ", mChType=" + this.chType
                + ", mPayName=" + this.payName + ", mPayId=" + this.payId
                + ", mCodeType=" + this.codeType + ", mIsQuery=" + this.isQuery
                + "]";
    }
}
