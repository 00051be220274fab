// Stand-in for the Tanx ad SDK's TanxAdSlot: the request of an ad load (its builder keeps the slot id).
package com.alimm.tanx.core.request;

import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;

public class TanxAdSlot {
    private final String pid;

    private TanxAdSlot(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    public void addAdSlot(int type) {
    }

    public static class Builder {
        private String pid;

        public Builder o(int adCount) {
            return this;
        }

        public Builder q(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder r(boolean flag) {
            return this;
        }

        public Builder s(boolean flag) {
            return this;
        }

        public Builder t(boolean flag) {
            return this;
        }

        public Builder u(VideoParam param) {
            return this;
        }

        public TanxAdSlot p() {
            return new TanxAdSlot(pid);
        }

        public TanxAdSlot build() {
            return p();
        }
    }

    public static class a_2 extends Builder {
    }
}
