// Stand-in for the TopOn (AnyThink) ad mediation SDK: CustomSplashAdapter.
package com.anythink.splashad.unitgroup.api;

public abstract class CustomSplashAdapter {
}
