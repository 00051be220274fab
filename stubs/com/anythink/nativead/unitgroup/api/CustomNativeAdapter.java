// Stand-in for the TopOn (AnyThink) ad mediation SDK: CustomNativeAdapter.
package com.anythink.nativead.unitgroup.api;

public abstract class CustomNativeAdapter {
}
