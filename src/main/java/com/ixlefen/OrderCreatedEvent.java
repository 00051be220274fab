package com.ixlefen;

/**
 * Posted when a payment starts: the order's id, the page it was started from, how it is paid
 * (e.g. "weixinpay") and the product (e.g. "连续包月").
 */
public class OrderCreatedEvent {
    private final String orderId;
    public int from;
    private String payType;
    private String productName;

    public OrderCreatedEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayChannel() {
        return payType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productName;
    }
}
