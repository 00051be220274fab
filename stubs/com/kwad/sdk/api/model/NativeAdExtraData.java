// Stand-in for the Kuaishou ad SDK's NativeAdExtraData: extra native-ad settings, kept and unused.
package com.kwad.sdk.api.model;

public class NativeAdExtraData {
    public void setEnableShake(boolean enable) {
    }
}
