/*
 * Holds a price answer for buying a book: top-level status fields (code, msg, ok, time) plus a
 * PriceInfo, which may in turn carry a BookPriceEvent. All three types only store fields behind
 * getters and setters and compute nothing; the one derived value is isEncryptError, read from
 * code. BookPriceEvent and PriceInfo are non-static inner classes, so every instance belongs to an
 * enclosing PurchaseBookPriceInfo and outside code must create one through it, as in outer.new
 * PriceInfo().
 */
package com.sollalix.zhuishushenqi.model;

public class PurchaseBookPriceInfo {
    private int code;
    private String msg;
    private boolean ok;
    private PriceInfo price;
    private long time;

    /**
     * Discount event attached to a price. Times are held as long values and the discount as a
     * double, and nothing checks that startTime precedes endTime or that timeRemaining agrees with
     * them.
     */
    public class BookPriceEvent {
        private boolean allowVoucher;
        private int chargePoint;
        private double discount;
        private long endTime;
        private int eventType;
        private String eventTypeDesc;
        private int fullPrice;
        private long startTime;
        private long timeRemaining;
        private boolean vipOnly;

        public int getChargePoint() {
            return this.chargePoint;
        }

        public double getDiscount() {
            return this.discount;
        }

        public long getEndTime() {
            return this.endTime;
        }

        public int getEventType() {
            return this.eventType;
        }

        public String getEventTypeDesc() {
            return this.eventTypeDesc;
        }

        public int getFullPrice() {
            return this.fullPrice;
        }

        public long getStartTime() {
            return this.startTime;
        }

        public long getTimeRemaining() {
            return this.timeRemaining;
        }

        public boolean isAllowVoucher() {
            return this.allowVoucher;
        }

        public boolean isVipOnly() {
            return this.vipOnly;
        }

        public void setAllowVoucher(boolean allowVoucher) {
            this.allowVoucher = allowVoucher;
        }

        public void setChargePoint(int chargePoint) {
            this.chargePoint = chargePoint;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public void setEventTypeDesc(String eventTypeDesc) {
            this.eventTypeDesc = eventTypeDesc;
        }

        public void setFullPrice(int fullPrice) {
            this.fullPrice = fullPrice;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTimeRemaining(long timeRemaining) {
            this.timeRemaining = timeRemaining;
        }

        public void setVipOnly(boolean vipOnly) {
            this.vipOnly = vipOnly;
        }

        /**
         * Prints every field of the event, with eventType first, in an order that differs from the
         * field declarations.
         */
        public String toString() {
            return "BookPriceEvent{eventType=" + this.eventType + ", eventTypeDesc='" + this.eventTypeDesc + '\'' + ", allowVoucher=" + this.allowVoucher + ", chargePoint=" + this.chargePoint + ", discount=" + this.discount + ", endTime=" + this.endTime + ", fullPrice=" + this.fullPrice + ", startTime=" + this.startTime + ", timeRemaining=" + this.timeRemaining + ", vipOnly=" + this.vipOnly + '}';
        }
    }

    /**
     * Price figures for the book. Each int price and its Text companion are stored independently,
     * so nothing keeps realPrice and realPriceText in step.
     */
    public class PriceInfo {
        private int basicPrice;
        private String contentType;
        /**
         * May be null when no event applies; toString then prints "event=null", since string
         * concatenation renders null that way.
         */
        private BookPriceEvent event;
        private int originalPrice;
        private String originalPriceText;
        private String priceType;
        private int realPrice;
        private String realPriceText;
        private String unit;

        public int getBasicPrice() {
            return this.basicPrice;
        }

        public String getContentType() {
            return this.contentType;
        }

        public BookPriceEvent getEvent() {
            return this.event;
        }

        public int getOriginalPrice() {
            return this.originalPrice;
        }

        public String getOriginalPriceText() {
            return this.originalPriceText;
        }

        public String getPriceType() {
            return this.priceType;
        }

        public int getRealPrice() {
            return this.realPrice;
        }

        public String getRealPriceText() {
            return this.realPriceText;
        }

        public String getUnit() {
            return this.unit;
        }

        public void setBasicPrice(int basicPrice) {
            this.basicPrice = basicPrice;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setEvent(BookPriceEvent event) {
            this.event = event;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setOriginalPriceText(String originalPriceText) {
            this.originalPriceText = originalPriceText;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public void setRealPrice(int realPrice) {
            this.realPrice = realPrice;
        }

        public void setRealPriceText(String realPriceText) {
            this.realPriceText = realPriceText;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String toString() {
            // Nests the event's own toString, so the output reads PriceInfo{...
            // event=BookPriceEvent{...} ...}.
            return "PriceInfo{basicPrice=" + this.basicPrice + ", contentType='" + this.contentType + '\'' + ", event=" + this.event + ", originalPrice=" + this.originalPrice + ", originalPriceText='" + this.originalPriceText + '\'' + ", priceType='" + this.priceType + '\'' + ", realPriceText='" + this.realPriceText + '\'' + ", realPrice=" + this.realPrice + ", unit='" + this.unit + '\'' + '}';
        }
    }

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public PriceInfo getPrice() {
        return this.price;
    }

    public long getTime() {
        return this.time;
    }

    /**
     * True only when code is exactly 4001; any other value, including the default 0 of an unset
     * code, gives false. It reads code alone and ignores ok, so the two flags are independent.
     */
    public boolean isEncryptError() {
        return this.code == 4001;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setPrice(PriceInfo price) {
        this.price = price;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String toString() {
        // Includes only ok and price and leaves out code, msg and time, so a log line from this
        // method shows no error code or message.
        return "PurchaseBookPriceInfo{ok=" + this.ok + ", price=" + this.price + '}';
    }
}
