// Stand-in for the JD ad SDK: JADNativeSplashInteractionListener.
package com.jd.ad.sdk.nativead;

public interface JADNativeSplashInteractionListener {
}
