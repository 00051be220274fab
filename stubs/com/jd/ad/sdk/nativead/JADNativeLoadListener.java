// Stand-in for the JD ad SDK: JADNativeLoadListener.
package com.jd.ad.sdk.nativead;

public interface JADNativeLoadListener {
}
