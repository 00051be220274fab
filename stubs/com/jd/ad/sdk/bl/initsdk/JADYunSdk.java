// Stand-in for the JD ad SDK: JADYunSdk.
package com.jd.ad.sdk.bl.initsdk;

public class JADYunSdk {
}
