// Stand-in for the JD ad SDK's JADNativeLoadListener: result of an ad load.
package com.jd.ad.sdk.nativead;

public interface JADNativeLoadListener {
    void onLoadSuccess();

    void onLoadFailure(int code, String msg);
}
