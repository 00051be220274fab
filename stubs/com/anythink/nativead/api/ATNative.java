// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATNative.
package com.anythink.nativead.api;

public class ATNative {
}
