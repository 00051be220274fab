// Stand-in for the JD ad SDK: JADNative.
package com.jd.ad.sdk.nativead;

public class JADNative {
}
