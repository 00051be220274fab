// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATNativeMaterial.
package com.anythink.nativead.api;

public class ATNativeMaterial {
}
