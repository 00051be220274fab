// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATNativeNetworkListener.
package com.anythink.nativead.api;

public interface ATNativeNetworkListener {
}
