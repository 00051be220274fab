// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATSplashAdExtraInfo.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
