// Stand-in for the Kuaishou ad SDK's KsScene: the request of an ad load, kept and unused.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.NativeAdExtraData;

public class KsScene {
    private KsScene() {
    }

    public void setAdNum(int count) {
    }

    public void setNativeAdExtraData(NativeAdExtraData data) {
    }

    public static class Builder {
        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
