// Stand-in for the Tanx ad SDK's OrangeUtBean: the remote tracking settings of the SDK.
package com.alimm.tanx.core.orange.bean;

public class OrangeUtBean {
    public FeedMonitor feedMonitor;

    public static class FeedMonitor {
        private float minRatio;

        public float getMinRatio() {
            return minRatio;
        }
    }
}
