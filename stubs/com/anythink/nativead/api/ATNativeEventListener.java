// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATNativeEventListener.
package com.anythink.nativead.api;

public interface ATNativeEventListener {
}
