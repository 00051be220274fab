// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATSplashSkipInfo.
package com.anythink.splashad.api;

public class ATSplashSkipInfo {
}
