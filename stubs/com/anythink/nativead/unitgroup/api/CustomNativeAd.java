// Stand-in for the TopOn (AnyThink) ad mediation SDK: CustomNativeAd.
package com.anythink.nativead.unitgroup.api;

public abstract class CustomNativeAd {
}
