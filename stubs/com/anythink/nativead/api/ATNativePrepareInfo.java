// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATNativePrepareInfo.
package com.anythink.nativead.api;

public class ATNativePrepareInfo {
}
