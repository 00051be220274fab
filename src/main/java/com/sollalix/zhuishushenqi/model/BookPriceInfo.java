/*
 * Maps a book price response. An ok flag sits beside a DocBean, which holds the base, original and
 * real prices, the text shown for each, and an optional DiscountBean. DiscountBean describes one
 * discount: its on/off switches, its display text, its start and end times kept as strings, the
 * platforms it covers, and the time left as a long. Apart from getPriceDiscount, which narrows a
 * double to a float, every accessor reads or writes one field unchanged.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class BookPriceInfo {
    private DocBean doc;
    private boolean ok;

    /**
     * The priced item. Its prices come in two forms: basicPrice and originalPrice are ints,
     * realPrice is a float, and each of the last two has a separate display string that is not
     * derived from the number.
     */
    public static class DocBean {
        private int basicPrice;
        private String contentType;
        private DiscountBean discount;
        private int originalPrice;
        private String originalPriceText;
        private String priceType;
        /**
         * A float, unlike the int price fields, so it can hold a fractional amount after a
         * discount.
         */
        private float realPrice;
        private String realPriceText;
        private String unit;

        /**
         * Static nested class, so a discount can be built on its own. Each of its two enabled
         * flags sits next to the value it governs: chargePoint and priceDiscount.
         */
        public static class DiscountBean {
            private String _id;
            private String buttonText;
            private int chargePoint;
            private boolean chargePointEnabled;
            private String discountText;
            private String endTime;
            private List<String> platforms;
            /**
             * Stored as a double, but its getter returns a float.
             */
            private double priceDiscount;
            private boolean priceDiscountEnabled;
            private String startTime;
            /**
             * A long count whose unit is not set by this class. Start and end times, by contrast,
             * stay as strings and are never parsed here.
             */
            private long timeRemaining;

            public String getButtonText() {
                return this.buttonText;
            }

            public int getChargePoint() {
                return this.chargePoint;
            }

            public String getDiscountText() {
                return this.discountText;
            }

            public String getEndTime() {
                return this.endTime;
            }

            public List<String> getPlatforms() {
                return this.platforms;
            }

            public float getPriceDiscount() {
                // The cast to float rounds to the nearest float. For example, a stored 0.85 comes
                // back as about 0.8500000238, so code comparing it for exact equality with a
                // double can get false.
                return (float) this.priceDiscount;
            }

            public String getStartTime() {
                return this.startTime;
            }

            public long getTimeRemaining() {
                return this.timeRemaining;
            }

            public String get_id() {
                return this._id;
            }

            public boolean isChargePointEnabled() {
                return this.chargePointEnabled;
            }

            public boolean isPriceDiscountEnabled() {
                return this.priceDiscountEnabled;
            }

            public void setButtonText(String buttonText) {
                this.buttonText = buttonText;
            }

            public void setChargePoint(int chargePoint) {
                this.chargePoint = chargePoint;
            }

            public void setChargePointEnabled(boolean chargePointEnabled) {
                this.chargePointEnabled = chargePointEnabled;
            }

            public void setDiscountText(String discountText) {
                this.discountText = discountText;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setPlatforms(List<String> platforms) {
                this.platforms = platforms;
            }

            /**
             * Takes a double, matching the field, even though the getter hands back a float.
             */
            public void setPriceDiscount(double priceDiscount) {
                this.priceDiscount = priceDiscount;
            }

            public void setPriceDiscountEnabled(boolean priceDiscountEnabled) {
                this.priceDiscountEnabled = priceDiscountEnabled;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setTimeRemaining(long timeRemaining) {
                this.timeRemaining = timeRemaining;
            }

            public void set_id(String id) {
                this._id = id;
            }
        }

        public int getBasicPrice() {
            return this.basicPrice;
        }

        public String getContentType() {
            return this.contentType;
        }

        public DiscountBean getDiscount() {
            return this.discount;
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

        public float getRealPrice() {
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

        public void setDiscount(DiscountBean discount) {
            this.discount = discount;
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

        public void setRealPrice(float realPrice) {
            this.realPrice = realPrice;
        }

        public void setRealPriceText(String realPriceText) {
            this.realPriceText = realPriceText;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    public DocBean getDoc() {
        return this.doc;
    }

    /**
     * The response's own success flag. doc is a separate field and is not cleared when this is
     * false.
     */
    public boolean isOk() {
        return this.ok;
    }

    public void setDoc(DocBean doc) {
        this.doc = doc;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
