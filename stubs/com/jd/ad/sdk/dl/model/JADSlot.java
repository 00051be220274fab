// Stand-in for the JD ad SDK's JADSlot: the request of an ad load, kept and unused.
package com.jd.ad.sdk.dl.model;

public class JADSlot {
    private JADSlot() {
    }

    public static class Builder {
        public Builder setSlotID(String slotId) {
            return this;
        }

        public Builder setImageSize(float width, float height) {
            return this;
        }

        public Builder setSkipTime(int seconds) {
            return this;
        }

        public Builder setAdType(int type) {
            return this;
        }

        public Builder setInteractionType(int type) {
            return this;
        }

        public JADSlot build() {
            return new JADSlot();
        }
    }
}
