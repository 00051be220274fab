// Stand-in for the Tanx ad SDK's TanxConfig: the SDK setup; its builder keeps the app key.
package com.alimm.tanx.core.config;

public class TanxConfig {
    private final String appKey;

    private TanxConfig(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class a_2 {
        private String appKey;

        public a_2 i(String appName) {
            return this;
        }

        public a_2 g(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public a_2 h(String appSecret) {
            return this;
        }

        public a_2 o(String oaid) {
            return this;
        }

        public a_2 p(boolean flag) {
            return this;
        }

        public a_2 m(boolean flag) {
            return this;
        }

        public a_2 l(boolean flag) {
            return this;
        }

        public a_2 k(boolean flag) {
            return this;
        }

        public a_2 n(boolean flag) {
            return this;
        }

        public TanxConfig j() {
            return new TanxConfig(appKey);
        }
    }
}
