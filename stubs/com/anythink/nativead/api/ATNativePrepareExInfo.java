// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATNativePrepareExInfo.
package com.anythink.nativead.api;

public class ATNativePrepareExInfo {
}
