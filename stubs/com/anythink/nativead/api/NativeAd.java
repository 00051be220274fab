// Stand-in for the TopOn (AnyThink) ad mediation SDK: NativeAd.
package com.anythink.nativead.api;

public class NativeAd {
}
